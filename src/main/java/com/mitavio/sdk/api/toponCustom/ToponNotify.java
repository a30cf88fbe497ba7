package com.mitavio.sdk.api.toponCustom;

/**
 * The answer to one TopOn client-side bid of a custom adapter: the bid price, or no bid; told
 * when the app's ad behind the bid is no longer ready.
 */
public interface ToponNotify {
    void onC2SSuccess(double price);

    void onC2SFailed();

    void onToponCustomUnReady();
}
