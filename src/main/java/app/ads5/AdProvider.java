/*
 * Base for ad providers. It keeps one state object whose form depends on the constructor: a
 * placement-to-loader map for factories, a LoadRequest for placement-bound providers, or a deque.
 * loadAd uses the map form. hasAvailableAd, getAdInfo and getTarget need the LoadRequest form and
 * throw ClassCastException otherwise. initAndLoad defers the load until the config store answers
 * through a ConfigHolder.
 */
package app.ads5;

import android.content.Context;

import ads.mediator.AdManager;
import app.ads.AdInfo;
import app.ads5.AdInfo2;
import app.ads5.BidContext;
import app.ads.BucketKey;
import app.ads.request.LoadRequest;
import app.tasks.AdRewardInfo;
import app.tracking2.AdEventsKt;
import app.weather.callback.WeatherListener;
import work.config.ConfigHolder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Depending on the constructor, state is a HashMap of loaders per placement, a LoadRequest, or an
 * kotlin.collections.ArrayDeque. Each method casts it to the form it expects.
 */
public abstract class AdProvider {
    public final Object state;
    public int adType;

    /**
     * Map form. The four alias fields all point at the same map, so a write through any of them is
     * seen by loadAd.
     */
    public AdProvider(int i) {
        this.adType = i;
        this.state = new HashMap();
        this.loaders = this.bidConfigs = this.bids = this.configs = this.state;
    }

    /** A factory's placement -> loader map (state), under the names the TradPlus bidding adapters use. */
    public Object loaders, bidConfigs, bids, configs;

    /**
     * Loaders are created lazily per placement. A loader is created only when a cached bid context
     * exists for the placement and its type equals adType.
     */
    public void loadAd(String placementId, boolean z, WeatherListener weatherListener) {
        HashMap adStore = (HashMap) this.state;
        BidAdLoader bidAdLoader = (BidAdLoader) adStore.get(placementId);
        if (bidAdLoader == null) {
            BidContext bidContext = SdkGlobals.getCachedAd(placementId);
            if (bidContext != null && bidContext.type == this.adType) {
                bidAdLoader = createAd(placementId);
            } else {
                bidAdLoader = null;
            }
            // A null entry is stored on a miss. Because get also returns null for it, the check is
            // repeated on the next call, so a placement can gain a loader once its context
            // arrives.
            adStore.put(placementId, bidAdLoader);
        }
        if (bidAdLoader != null) {
            // Retry mode and callback are replaced on every call before start. The latest caller
            // therefore receives the result even if the loader was made earlier.
            bidAdLoader.autoRetry = z;
            bidAdLoader.callback = weatherListener;
            bidAdLoader.start(false);
        }
    }

    /**
     * Locks the manager and then its lookup map while scanning the placement's sessions. Expired
     * sessions are removed as the scan passes them. It returns true at the first unexpired session
     * of ad type 1 or 2 whose network handler exists and reports ready. Sessions after that point
     * are not checked or pruned.
     */
    public boolean hasAvailableAd() {
        LoadRequest loadRequest = (LoadRequest) this.state;
        AdManager adManager = (AdManager) loadRequest.manager;
        String str = (String) loadRequest.placementId;
        int[] iArr = {1, 2};
        synchronized (adManager) {
            List list = (List) ((HashMap) adManager.lookup).get(str);
            if (list != null) {
                Iterator it = list.iterator();
                if (it != null) {
                    synchronized ((HashMap) adManager.lookup) {
                        while (it.hasNext()) {
                            AdData streamData = (AdData) it.next();
                            if (streamData.isExpired()) {
                                it.remove();
                            } else {
                                AdInfo2 adInfo2 = streamData.adInfo;
                                if (kotlin.collections.ArraysKt.contains(iArr, adInfo2.adType)) {
                                    SdkInitializer4 handle = AdService.INSTANCE.getHandler(adInfo2.network);
                                    if (handle != null && handle.isReady()) {
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return false;
        }
    }

    /**
     * Returns the event data of a usable session for the placement, or null when none is found.
     * When data3 contains the marker, a session found by findValid with 20 is preferred over a
     * plain ready session. The marker result is computed once and cached in AdEventsKt.sendFlag.
     */
    public AdInfo getAdInfo() {
        AdInfo readyInfo;
        LoadRequest loadRequest = (LoadRequest) this.state;
        Boolean bool = AdEventsKt.sendFlag;
        if (bool == null) {
            String str = MmkvStore.getString("data3");
            if (str == null) {
                str = "";
            }
            boolean contains = kotlin.text.StringsKt.contains(str, "applovin_int", false);
            AdEventsKt.sendFlag = Boolean.valueOf(contains);
            bool = Boolean.valueOf(contains);
        }
        AdInfo adInfo = null;
        String str2 = (String) loadRequest.placementId;
        AdManager adManager = (AdManager) loadRequest.manager;
        if (bool.booleanValue()) {
            AdData validSession = adManager.findValid(20, str2);
            if (validSession != null && (readyInfo = validSession.eventData) != null) {
                return readyInfo;
            }
            AdData readySession = adManager.findReady(str2);
            if (readySession != null) {
                return readySession.eventData;
            }
        } else {
            AdData readySession2 = adManager.findReady(str2);
            if (readySession2 != null) {
                return readySession2.eventData;
            }
        }
        return adInfo;
    }

    /**
     * Without an ad cache store the listener is failed at once with -10005. Otherwise the load is
     * handed to the store's config request through a ConfigHolder. The direct load path runs only
     * if the second read of the store finds none.
     */
    public void initAndLoad(boolean z, WeatherListener weatherListener) {
        if (SdkGlobals.adCacheStore == null) {
            weatherListener.onWeatherUpdate(BucketKey.OM_FAILED, null, new AdRewardInfo(-10005, "ERROR_LOAD_NONE_SDK_INIT", 2));
        } else {
            Context appContext = SdkGlobals.getAppContext();
            AdConfigManager adConfigManager = SdkGlobals.adCacheStore;
            if (adConfigManager != null) {
                adConfigManager.requestConfig(appContext, new ConfigHolder(this, z, weatherListener));
            } else {
                ((LoadRequest) this.state).load(z, weatherListener);
            }
        }
    }

    /**
     * LoadRequest form, used by providers bound to a single placement.
     */
    public AdProvider(int i, LoadRequest loadRequest) {
        this.adType = i;
        this.state = loadRequest;
    }

    /**
     * Deque form; adType stays 0.
     */
    public AdProvider() {
        this.state = new kotlin.collections.ArrayDeque<>();
    }

    public abstract BidAdLoader createAd(String str);

    /** The placement load this provider waits to run until the config is ready. */
    public final Object getReceiver() {
        return state;
    }

    public final LoadRequest getTarget() {
        return (LoadRequest) state;
    }
}
