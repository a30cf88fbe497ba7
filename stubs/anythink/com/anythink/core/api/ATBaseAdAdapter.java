// Stand-in for the TopOn/AnyThink SDK (com.anythink.sdk:core, not served): the base of network and custom adapters.
package com.anythink.core.api;

import android.content.Context;
import com.anythink.core.common.h.bt;
import java.util.Map;

public abstract class ATBaseAdAdapter extends BaseAd {
    private bt unitGroupInfo;

    public abstract void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra);

    public abstract void destory();

    public abstract String getNetworkName();

    public abstract String getNetworkSDKVersion();

    public abstract String getNetworkPlacementId();

    public Map<String, Object> getNetworkInfoMap() { return null; }

    public boolean isAdReady() { return false; }

    /** A custom adapter that bids answers true and reports through the listener. */
    public boolean startBiddingRequest(Context context, Map<String, ?> serverExtra, Map<String, ?> localExtra, ATBiddingListener listener) {
        return false;
    }

    public bt getUnitGroupInfo() { return unitGroupInfo; }
}
