// Stand-in for the Google Mobile Ads API (play-services-ads-api, not served): common part of the preloaders: a started unit keeps a full buffer of blank ads, refilled after each poll.
package com.google.android.gms.ads.preload;

import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.Stub;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public final class Preloader<A> {
    private final Map<String, PreloadConfiguration> started = new HashMap<>();
    private final Function<String, A> factory;

    public Preloader(Function<String, A> factory) {
        this.factory = factory;
    }

    public synchronized boolean start(String preloadId, PreloadConfiguration config, PreloadCallbackV2 cb) {
        if (started.containsKey(preloadId)) return false;
        started.put(preloadId, config);
        if (cb != null) Stub.post(() -> cb.onAdPreloaded(preloadId, new ResponseInfo(null)));
        return true;
    }

    public synchronized boolean isAdAvailable(String preloadId) { return started.containsKey(preloadId); }

    public synchronized int getNumAdsAvailable(String preloadId) {
        PreloadConfiguration c = started.get(preloadId);
        return c == null ? 0 : c.getBufferSize();
    }

    public synchronized A pollAd(String preloadId) {
        PreloadConfiguration c = started.get(preloadId);
        return c == null ? null : factory.apply(c.getAdUnitId());
    }
}
