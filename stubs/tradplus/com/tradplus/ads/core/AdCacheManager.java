// Stand-in for the TradPlus SDK (com.tradplus.ads:tradplus, not served): the loaded-ad cache per ad unit.
package com.tradplus.ads.core;

import com.tradplus.ads.core.cache.AdCache;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AdCacheManager {
    private static final AdCacheManager INSTANCE = new AdCacheManager();
    private final Map<String, List<AdCache>> caches = new HashMap<>();

    public static AdCacheManager getInstance() { return INSTANCE; }

    private List<AdCache> of(String unitId) {
        List<AdCache> l = caches.get(unitId);
        return l != null ? l : new ArrayList<>();
    }

    public synchronized int getReadyAdNum(String unitId) {
        int n = 0;
        for (AdCache c : of(unitId)) if (!c.isBottomWaterfall()) n++;
        return n;
    }

    public synchronized int getIncludeBottomReadyNum(String unitId) { return of(unitId).size(); }

    public synchronized AdCache getBottomCacheAd(String unitId) {
        for (AdCache c : of(unitId)) if (c.isBottomWaterfall()) return c;
        return null;
    }

    public synchronized boolean hasBiddingAdByCaches(String unitId) {
        for (AdCache c : of(unitId)) if (c.getWaterfallBean() != null && c.getWaterfallBean().getPayLoadInfo() != null) return true;
        return false;
    }

    public synchronized void removeCache(String unitId, String sourcePlacementId) {
        of(unitId).removeIf(c -> c.getWaterfallBean() != null && sourcePlacementId != null
                && sourcePlacementId.equals(c.getWaterfallBean().getAdsource_placement_id()));
    }
}
