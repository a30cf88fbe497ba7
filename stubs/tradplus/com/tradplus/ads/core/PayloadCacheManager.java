// Stand-in for the TradPlus SDK (com.tradplus.ads:tradplus, not served): stored bid payloads (kept in memory).
package com.tradplus.ads.core;

import com.tradplus.ads.base.common.LoadMode;
import com.tradplus.ads.base.network.response.ConfigResponse;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class PayloadCacheManager {
    private static final PayloadCacheManager INSTANCE = new PayloadCacheManager();
    private final Map<String, PayloadCacheData> byPayload = new LinkedHashMap<>();

    public static PayloadCacheManager getInstance() { return INSTANCE; }

    public synchronized void savePayloadCache(String payload, String unitId, String requestId,
            ArrayList<ConfigResponse.WaterfallBean> beans, ConfigResponse config, long saveTimeMs, int op,
            LoadMode loadMode, int noBidMode) {
        PayloadCacheData d = new PayloadCacheData();
        d.unitId = unitId;
        d.requestId = requestId;
        d.waterfallBeans = beans;
        d.config = config;
        d.timeMs = saveTimeMs;
        d.op = op;
        d.loadMode = loadMode;
        d.noBidMode = noBidMode;
        byPayload.put(payload, d);
    }

    public synchronized String getRequestIdByPayload(String payload) {
        PayloadCacheData d = byPayload.get(payload);
        return d == null ? null : d.requestId;
    }

    /** The payload's data if it is younger than lifespan seconds at now (seconds), else null. */
    public synchronized PayloadCacheData getValidPayloadCache(String payload, long nowSeconds, long lifespanSeconds) {
        PayloadCacheData d = byPayload.get(payload);
        return d != null && d.timeMs / 1000 + lifespanSeconds > nowSeconds ? d : null;
    }

    public synchronized void deletePayloadCache(String payload) { byPayload.remove(payload); }

    public synchronized int getCacheCount(String unitId) {
        int n = 0;
        for (PayloadCacheData d : byPayload.values()) if (d.unitId.equals(unitId)) n++;
        return n;
    }

    public synchronized int getValidCacheCount(String unitId, long lifespanSeconds) {
        long now = System.currentTimeMillis() / 1000;
        int n = 0;
        for (PayloadCacheData d : byPayload.values()) if (d.unitId.equals(unitId) && d.timeMs / 1000 + lifespanSeconds > now) n++;
        return n;
    }

    public synchronized void cleanExpiredCacheByAdUnitId(String unitId, long lifespanSeconds) {
        long now = System.currentTimeMillis() / 1000;
        for (Iterator<PayloadCacheData> it = byPayload.values().iterator(); it.hasNext(); ) {
            PayloadCacheData d = it.next();
            if (d.unitId.equals(unitId) && d.timeMs / 1000 + lifespanSeconds <= now) it.remove();
        }
    }

    /** One stored payload and what loading it needs. */
    public static class PayloadCacheData {
        public String unitId, requestId;
        public ArrayList<ConfigResponse.WaterfallBean> waterfallBeans;
        public ConfigResponse config;
        public long timeMs;
        public int op, noBidMode;
        public LoadMode loadMode;
    }
}
