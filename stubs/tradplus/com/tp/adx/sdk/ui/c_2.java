// Stand-in for the TradPlus AdX SDK (com.tp.*, shipped inside TradPlus, not served): an obfuscated SDK class under the name the app calls: a runnable of the ad activity a.
package com.tp.adx.sdk.ui;

public class c_2 {
    public final InnerActivity a;

    public c_2(InnerActivity activity) {
        a = activity;
    }
}
