// Stand-in for the TradPlus SDK (com.tradplus.ads:tradplus, not served): mediation helpers.
package com.tradplus.ads.core;

public final class AdMediationManager {
    /** The manual load trigger; every other trigger is a reload. */
    public static final int LOAD_TRIGGER_MANUAL_LOAD = 6;

    private AdMediationManager() {}

    public static boolean isReload(int loadTrigger) { return loadTrigger != LOAD_TRIGGER_MANUAL_LOAD; }
}
