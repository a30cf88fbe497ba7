// Stand-in for the TradPlus SDK (com.tradplus.ads:tradplus, not served): sends tracking events; the stand-in records them locally.
package com.tradplus.ads.pushcenter.event;

import android.content.Context;
import com.tradplus.ads.base.event.TPPushCenter;

public final class EventSendMessageUtil {
    private static final EventSendMessageUtil INSTANCE = new EventSendMessageUtil();

    public static EventSendMessageUtil getInstance() { return INSTANCE; }

    public void sendOpenAPIStart(Context context, String unitId, String adSourceId, String extra) {
        TPPushCenter.getInstance().saveCrossEvent(new EventBaseRequest(context, "open_api_start"));
    }

    public void sendLoadAdNetworkStart(Context context, String campaignId, String adSourceId) {
        TPPushCenter.getInstance().saveCrossEvent(new EventBaseRequest(context, "load_network_start"));
    }
}
