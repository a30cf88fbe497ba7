// Stand-in for the TradPlus SDK (com.tradplus.ads:tradplus, not served): an obfuscated SDK class under the name the app calls: a listener of the ad panel a.
package com.tradplus.crosspro.ui;

public class K_2 {
    public final CPAdPanel a;

    public K_2(CPAdPanel panel) {
        a = panel;
    }
}
