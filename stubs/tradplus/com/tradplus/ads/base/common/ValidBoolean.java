// Stand-in for the TradPlus SDK (com.tradplus.ads:tradplus, not served): a flag that is true only for a while after it is set.
package com.tradplus.ads.base.common;

public class ValidBoolean {
    private final long validMs;
    private boolean value;
    private long setAt;

    public ValidBoolean(long validMs) {
        this.validMs = validMs;
    }

    public synchronized void setResult(boolean v) {
        value = v;
        setAt = System.currentTimeMillis();
    }

    public synchronized boolean checkResult() {
        return value && System.currentTimeMillis() - setAt < validMs;
    }
}
