// Stand-in for the TopOn/AnyThink SDK (com.anythink.sdk:core, not served): SDK entry point; initialising succeeds.
package com.anythink.core.api;

import android.content.Context;

public final class ATSDK {
    private static volatile boolean inited, logDebug;
    private static String strategyAssetPath;

    private ATSDK() {}

    public static void init(Context context, String appId, String appKey) { inited = true; }

    public static void setNetworkLogDebug(boolean debug) { logDebug = debug; }

    public static void setLocalStrategyAssetPath(Context context, String path) { strategyAssetPath = path; }
}
