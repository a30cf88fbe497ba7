// Stand-in for the TopOn/AnyThink SDK (com.anythink.sdk:core, not served): global settings: cache clearing and the custom-content review.
package com.anythink.core.api;

import java.util.List;

public final class ATSDKGlobalSetting {
    private ATSDKGlobalSetting() {}

    /** The stand-in keeps no ad cache, so there is nothing to clear. */
    public static void clearCache(String placementId, int adSourceId) {
    }

    public static void clearCache(String placementId, List<?> adInfos) {
    }

    /**
     * Reviews the content values after the first (the placement key): the answer echoes the first
     * value that passes the placement's floor (0 with no server config: any positive value), else -1.
     */
    public static ATCustomContentResult customContentReviewResult(List<ATCustomContentInfo> infos) {
        for (int i = 1; i < infos.size(); i++) {
            double v = infos.get(i).getDoubleValue();
            if (v > 0) return new ATCustomContentResult(v);
        }
        return new ATCustomContentResult(-1.0);
    }
}
