// Stand-in for the TradPlus AdX SDK (com.tp.*, shipped inside TradPlus, not served): an AdX ad's size in px; not an SDK class name.
package com.tp.adx.sdk.bean;

public class InnerAdSize {
    public int w, h;
}
