// Stand-in for the TradPlus SDK (com.tradplus.ads:tradplus, not served): per-placement custom segment maps.
package com.tradplus.ads.mobileads.util;

import java.util.HashMap;
import java.util.Map;

public final class SegmentUtils {
    private static final Map<String, Map<String, String>> PLACEMENT_MAPS = new HashMap<>();

    private SegmentUtils() {}

    public static synchronized void initPlacementCustomMap(String placementId, Map<String, String> map) {
        PLACEMENT_MAPS.put(placementId, map);
    }
}
