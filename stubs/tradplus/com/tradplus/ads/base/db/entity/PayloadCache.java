// Stand-in for the TradPlus SDK (com.tradplus.ads:tradplus, not served): a stored bid payload of an ad unit.
package com.tradplus.ads.base.db.entity;

public class PayloadCache {
    private String id, payload, adUnitId, requestId, waterfallBeansJson, configJson, loadMode;
    private long timeMs, create_time;
    private int parallelNum, minCache, op, noBidMode;

    public String getId() { return id; }
    public void setId(String v) { id = v; }
    public String getPayload() { return payload; }
    public void setPayload(String v) { payload = v; }
    public String getAdUnitId() { return adUnitId; }
    public void setAdUnitId(String v) { adUnitId = v; }
    public String getRequestId() { return requestId; }
    public void setRequestId(String v) { requestId = v; }
    public String getWaterfallBeansJson() { return waterfallBeansJson; }
    public void setWaterfallBeansJson(String v) { waterfallBeansJson = v; }
    public String getConfigJson() { return configJson; }
    public void setConfigJson(String v) { configJson = v; }
    public String getLoadMode() { return loadMode; }
    public void setLoadMode(String v) { loadMode = v; }
    public long getTimeMs() { return timeMs; }
    public void setTimeMs(long v) { timeMs = v; }
    public long getCreate_time() { return create_time; }
    public void setCreate_time(long v) { create_time = v; }
    public int getParallelNum() { return parallelNum; }
    public void setParallelNum(int v) { parallelNum = v; }
    public int getMinCache() { return minCache; }
    public void setMinCache(int v) { minCache = v; }
    public int getOp() { return op; }
    public void setOp(int v) { op = v; }
    public int getNoBidMode() { return noBidMode; }
    public void setNoBidMode(int v) { noBidMode = v; }
}
