// Stand-in for the TradPlus SDK (com.tradplus.ads:tradplus, not served): holds the app context.
package com.tradplus.ads.base;

import android.content.Context;

/**
 * Keeps the context and per-unit parameter maps; a null context is ignored and a non-Activity
 * context yields no activity.
 */
public final class GlobalTradPlus {
    private static final GlobalTradPlus INSTANCE = new GlobalTradPlus();
    private Context context;

    public static GlobalTradPlus getInstance() { return INSTANCE; }

    private final java.util.Map<String, java.util.Map<String, Object>> loadParams = new java.util.HashMap<>();
    private final java.util.Map<String, Object> configParams = new java.util.HashMap<>();

    public Context getContext() { return context; }

    public android.app.Activity getActivity() { return context instanceof android.app.Activity ? (android.app.Activity) context : null; }

    public synchronized java.util.Map<String, Object> getUserLoadParam(String unitId) { return loadParams.get(unitId); }

    public synchronized void setUserLoadParam(String unitId, java.util.Map<String, Object> params) { loadParams.put(unitId, params); }

    public synchronized void setConfigParam(String unitId, Object config) { configParams.put(unitId, config); }

    public void refreshContext(Context context) {
        if (context != null) this.context = context;
    }
}
