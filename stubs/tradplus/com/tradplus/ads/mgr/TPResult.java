// Stand-in for the TradPlus SDK (com.tradplus.ads:tradplus, not served): ranks ad units and prices together.
package com.tradplus.ads.mgr;

import com.tradplus.ads.base.bean.MixAdInfo;
import java.util.ArrayList;
import java.util.List;

public class TPResult {
    /**
     * Sorts by price, highest first (stable). An ad unit ranks at its cached ad's price; the
     * stand-in caches no ads, so a unit's price is 0.
     */
    public List<MixAdInfo> handleMix(List<MixAdInfo> infos) {
        List<MixAdInfo> sorted = new ArrayList<>(infos);
        sorted.sort((a, b) -> Double.compare(price(b), price(a)));
        return sorted;
    }

    private static double price(MixAdInfo i) { return i.adUnitId != null ? 0.0 : i.ecpm; }
}
