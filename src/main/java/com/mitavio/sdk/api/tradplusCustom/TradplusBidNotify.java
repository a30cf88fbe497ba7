package com.mitavio.sdk.api.tradplusCustom;

/**
 * A TradPlus client-side bid of a custom adapter, kept by its request id (the custom unit id)
 * until the app's own ad for that unit has a price; told when that ad is no longer ready.
 */
public interface TradplusBidNotify {
    String getRequestId();

    void onC2SSuccess(double price);

    void onC2SFailed();

    void onCustomUnReady();
}
