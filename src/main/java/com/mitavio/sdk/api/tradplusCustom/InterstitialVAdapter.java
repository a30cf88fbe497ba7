package com.mitavio.sdk.api.tradplusCustom;

/**
 * Second registration of the InterstitialAdapter under its own class name, so a placement can list the
 * custom network twice; it behaves exactly like InterstitialAdapter.
 */
public class InterstitialVAdapter extends InterstitialAdapter {
}
