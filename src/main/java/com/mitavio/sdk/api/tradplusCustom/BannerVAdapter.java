package com.mitavio.sdk.api.tradplusCustom;

/**
 * Second registration of the BannerAdapter under its own class name, so a placement can list the
 * custom network twice; it behaves exactly like BannerAdapter.
 */
public class BannerVAdapter extends BannerAdapter {
}
