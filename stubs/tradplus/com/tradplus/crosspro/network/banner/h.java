// Stand-in for the TradPlus SDK (com.tradplus.ads:tradplus, not served): an obfuscated SDK class under the name the app calls: a listener of the banner ad b.
package com.tradplus.crosspro.network.banner;

import com.tradplus.crosspro.network.base.CPBaseAd;

public class h {
    public final CPBaseAd b;

    public h(CPBaseAd ad) {
        b = ad;
    }
}
