// Stand-in for the Mintegral SDK (com.mbridge.msdk.oversea, not served): the ids of one ad unit.
package com.mbridge.msdk.out;

public class MBridgeIds {
    private final String placementId, unitId, bidToken;

    public MBridgeIds(String placementId, String unitId, String bidToken) {
        this.placementId = placementId;
        this.unitId = unitId;
        this.bidToken = bidToken;
    }
}
