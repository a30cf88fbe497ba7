// Stand-in for the TradPlus SDK (com.tradplus.ads:tradplus, not served): tracking event names.
package com.tradplus.ads.pushcenter.event.utils;

public final class EventPushMessageUtils {
    private EventPushMessageUtils() {}

    public enum EventPushStats {
        EV_LOAD_AD_END("2");

        private final String value;

        EventPushStats(String value) {
            this.value = value;
        }

        public String getValue() { return value; }
    }
}
