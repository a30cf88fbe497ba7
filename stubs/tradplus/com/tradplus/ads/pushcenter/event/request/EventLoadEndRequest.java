// Stand-in for the TradPlus SDK (com.tradplus.ads:tradplus, not served): the load-end tracking event.
package com.tradplus.ads.pushcenter.event.request;

import android.content.Context;
import com.tradplus.ads.pushcenter.event.EventBaseRequest;

public class EventLoadEndRequest extends EventBaseRequest {
    private String campaign_id, asu_id, error_code, load_time;

    public EventLoadEndRequest(Context context, String event) {
        super(context, event);
    }

    public void setCampaign_id(String v) { campaign_id = v; }

    public void setAsu_id(String v) { asu_id = v; }

    public void setError_code(String v) { error_code = v; }

    public void setLoad_time(String v) { load_time = v; }
}
