// Stand-in for the TradPlus AdX SDK (com.tp.*, shipped inside TradPlus, not served): an obfuscated SDK class under the name the app calls: the ad play activity, whose ad view is u.
package com.tp.adx.sdk.ui;

public class b_2 {
    public final InnerActivity u;

    public b_2(InnerActivity view) {
        u = view;
    }
}
