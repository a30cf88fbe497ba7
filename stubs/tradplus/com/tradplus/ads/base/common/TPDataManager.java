// Stand-in for the TradPlus SDK (com.tradplus.ads:tradplus, not served): device and ad-source bookkeeping kept on the device.
package com.tradplus.ads.base.common;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class TPDataManager {
    private static final TPDataManager INSTANCE = new TPDataManager();
    private final Set<String> ids = new LinkedHashSet<>();
    private final Map<String, Double> impData = new HashMap<>();
    private int networkType = -1, deviceCount;

    public static TPDataManager getInstance() { return INSTANCE; }

    public synchronized void putIds(String id) {
        if (id != null) ids.add(id);
    }

    public synchronized void updateDeviceCounByType(boolean show) { deviceCount++; }

    /** The value recorded for an impression resource, 0 when none. */
    public synchronized double dataForImp(String resourceName) {
        Double v = impData.get(resourceName);
        return v == null ? 0.0 : v;
    }

    /** The SDK's minified lambda body: the network type arrived. */
    public static void a(TPDataManager manager, int type) { manager.networkType = type; }
}
