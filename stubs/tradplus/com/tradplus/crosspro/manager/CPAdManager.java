// Stand-in for the TradPlus SDK (com.tradplus.ads:tradplus, not served): cross-promotion campaigns; the stand-in has no server: no campaign config, loads fail, no download.
package com.tradplus.crosspro.manager;

import android.content.Context;
import com.tradplus.crosspro.manager.resource.CPLoader;
import com.tradplus.crosspro.network.base.CPAdResponse;
import com.tradplus.crosspro.network.base.CPErrorCode;
import java.util.HashMap;
import java.util.Map;

public final class CPAdManager {
    private static CPAdManager instance;
    private final Map<String, CPAdResponse> configs = new HashMap<>();

    public static synchronized CPAdManager getInstance(Context context) {
        if (instance == null) instance = new CPAdManager();
        return instance;
    }

    /** The campaign's config (an empty one when none was fetched). */
    public synchronized CPAdResponse getCpAdConfig(String campaignId) {
        CPAdResponse r = configs.get(campaignId);
        return r != null ? r : new CPAdResponse();
    }

    public void load(String campaignId, CPLoader.CPLoaderListener listener, String adSourceId) {
        new CPLoader(listener).notifyFailed(CPErrorCode.get("201", "no campaign"));
    }

    /** Downloads go to the network, which the stand-in has not: nothing starts. */
    public void startDownloadApp(String campaignId, CPAdResponse response, String url, String adSourceId) {
    }
}
