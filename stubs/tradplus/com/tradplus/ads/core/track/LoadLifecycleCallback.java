// Stand-in for the TradPlus SDK (com.tradplus.ads:tradplus, not served): tracks one load of an ad unit (start, end, payload, loaded ad).
package com.tradplus.ads.core.track;

import com.tradplus.ads.core.cache.AdCache;
import java.util.UUID;

public class LoadLifecycleCallback {
    private String requestId = UUID.randomUUID().toString();
    private String uvaEcpmRange, payload, endStatus;
    private int payloadCode, trigger;
    private AdCache loaded;

    public String getRequestId() { return requestId; }

    public void setRequestId(String id) { requestId = id; }

    /** The load ended with no payload. */
    public void getPayloadEndNoPayload() { payloadCode = 0; }

    public void loadStart(int loadTrigger) { trigger = loadTrigger; }

    public void loadEnd(String status, int loadTrigger) { endStatus = status; }

    public void loadAllNetwork(String status, boolean hasCache, int loadTrigger, int count) { endStatus = status; }

    public void getPayloadResult(String payload, int code) {
        this.payload = payload;
        payloadCode = code;
    }

    /** The stored payload was no longer valid. */
    public void getPayloadEndInvalid() { payloadCode = -1; }

    public void loadAdLoaded(AdCache cache) { loaded = cache; }

    public void setUva_ecpm_range(String range) { uvaEcpmRange = range; }
}
