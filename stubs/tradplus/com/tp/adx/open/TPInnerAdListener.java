// Stand-in for the TradPlus AdX SDK (com.tp.*, shipped inside TradPlus, not served): AdX ad events; every event is optional.
package com.tp.adx.open;

public abstract class TPInnerAdListener {
    public void onAdClosed() {}

    public void onCountDown(int seconds) {}
}
