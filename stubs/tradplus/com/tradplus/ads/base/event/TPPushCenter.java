// Stand-in for the TradPlus SDK (com.tradplus.ads:tradplus, not served): the tracking-event queue; the stand-in keeps events in memory and sends nothing.
package com.tradplus.ads.base.event;

import com.tradplus.ads.pushcenter.event.EventBaseRequest;
import java.util.ArrayList;
import java.util.List;

public final class TPPushCenter {
    private static final TPPushCenter INSTANCE = new TPPushCenter();
    private final List<EventBaseRequest> events = new ArrayList<>();

    public static TPPushCenter getInstance() { return INSTANCE; }

    public synchronized void saveCrossEvent(EventBaseRequest event) { events.add(event); }
}
