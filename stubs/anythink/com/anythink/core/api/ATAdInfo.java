// Stand-in for the TopOn/AnyThink SDK (com.anythink.sdk:core, not served): the info of a shown/loaded ad; the blank ad's has no network and no price.
package com.anythink.core.api;

import java.util.HashMap;
import java.util.Map;

public class ATAdInfo {
    /** The adapter that filled the ad (read by name by the app); none for a blank ad. */
    private ATBaseAdAdapter a;
    private final String placementId;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() { return placementId; }

    public double getEcpm() { return 0.0; }

    /** How the eCPM was obtained ("exact", "estimated", "publisher_defined", "ecpm_api"); the blank ad's is exact (0). */
    public String getEcpmPrecision() { return "exact"; }

    public String getCurrency() { return "USD"; }

    public int getNetworkFirmId() { return -1; }

    public String getAdsourceId() { return ""; }

    /** 1 when the source bid in header bidding, else 0. */
    public int isHeaderBiddingAdsource() { return 0; }

    public Map<String, Object> getExtInfoMap() { return new HashMap<>(); }
}
