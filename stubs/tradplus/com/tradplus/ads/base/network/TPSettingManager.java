// Stand-in for the TradPlus SDK (com.tradplus.ads:tradplus, not served): SDK settings set by the app (autoload_close lists the units without autoload).
package com.tradplus.ads.base.network;

import com.tradplus.ads.open.TradPlusSdk;

public final class TPSettingManager {
    private static final TPSettingManager INSTANCE = new TPSettingManager();

    public static TPSettingManager getInstance() { return INSTANCE; }

    public boolean isOpenAutoLoad(String unitId) {
        Object closed = TradPlusSdk.getSettingDataParam("autoload_close");
        return closed == null || !String.valueOf(closed).contains(unitId);
    }
}
