package com.mitavio.sdk.api.tradplusCustom;

/**
 * Second registration of the SplashAdapter under its own class name, so a placement can list the
 * custom network twice; it behaves exactly like SplashAdapter.
 */
public class SplashVAdapter extends SplashAdapter {
}
