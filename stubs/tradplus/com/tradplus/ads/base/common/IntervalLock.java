// Stand-in for the TradPlus SDK (com.tradplus.ads:tradplus, not served): lets an action through at most once per interval.
package com.tradplus.ads.base.common;

public class IntervalLock {
    private final long intervalMs;
    private long last;

    public IntervalLock(long intervalMs) {
        this.intervalMs = intervalMs;
    }

    /** True (and locked again) when the interval has passed since the last success. */
    public synchronized boolean tryLock() {
        long now = System.currentTimeMillis();
        if (last != 0 && now - last < intervalMs) return false;
        last = now;
        return true;
    }
}
