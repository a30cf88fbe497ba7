// Stand-in for the TradPlus SDK (com.tradplus.ads:tradplus, not served): loads an ad unit's config; the stand-in has no server, so a load fails.
package com.tradplus.ads.base.config;

import com.tradplus.ads.base.network.response.ConfigResponse;

public final class ConfigLoadManager {
    private static final ConfigLoadManager INSTANCE = new ConfigLoadManager();

    public static ConfigLoadManager getInstance() { return INSTANCE; }

    public void loadConfig(String unitId, ConfigLoadListener listener) {
        if (listener != null) listener.onFailed(-1, "no network");
    }

    public interface ConfigLoadListener {
        void onSuccess(ConfigResponse response);

        void onFailed(int code, String message);
    }
}
