// Stand-in for the TradPlus SDK (com.tradplus.ads:tradplus, not served): a tracking event (kept on the device).
package com.tradplus.ads.pushcenter.event;

import android.content.Context;

public class EventBaseRequest {
    private final String event;
    private final long createTime = System.currentTimeMillis();

    public EventBaseRequest(Context context, String event) {
        this.event = event;
    }

    public long getCreateTime() { return createTime; }
}
