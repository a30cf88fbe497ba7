package com.mitavio.sdk.api.tradplusCustom;

/**
 * Second registration of the NativeAdapter under its own class name, so a placement can list the
 * custom network twice; it behaves exactly like NativeAdapter.
 */
public class NativeVAdapter extends NativeAdapter {
}
