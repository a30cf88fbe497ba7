// Stand-in for the Vungle SDK (com.vungle:vungle-ads, not served): the ad loader; the stand-in loads nothing, it keeps the last failure.
package com.vungle.ads.internal.load;

public class DefaultAdLoader {
    private volatile Throwable lastError;

    public void onAdLoadFailed(Throwable error) { lastError = error; }
}
