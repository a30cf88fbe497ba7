// Stand-in for the TradPlus SDK (com.tradplus.ads:tradplus, not served): an obfuscated SDK class under the name the app calls: a listener of the native ad b.
package com.tradplus.crosspro.network.nativead;

import com.tradplus.crosspro.network.base.CPBaseAd;

public class e_2 {
    public final CPBaseAd b;

    public e_2(CPBaseAd ad) {
        b = ad;
    }
}
