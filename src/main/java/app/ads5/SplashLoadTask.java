/*
 * Gates and dispatches splash and banner loads for one slot. isAllowed refuses units on the
 * AdLoadTracker block list. Three load paths take a loaded ad in different shapes: loadBidAd from
 * TPAdInfo, onBidResult from ATAdInfo and onBidFailed from a network name string. Each path maps a
 * network code, records the load with ConsentHolder under its own code (22, 26 or 4), then
 * launches a coroutine on AppScope whose handler gets the result; releaseSlot later marks the slot
 * released under the code picked by adType, and the other public methods call one of these under
 * another name.
 */
package app.ads5;

import com.anythink.core.api.ATAdInfo;
import com.tradplus.ads.base.bean.TPAdInfo;

import app.adcore.AdCallback;
import app.ads6.AdUtils;
import coroutines.AppScope;
import coroutines.CoroutineLauncher;
import app.runtime.LazyValue;
import app.runtime.Result;
import kotlin.ResultKt;

import kotlin.jvm.functions.Function0;

public final class SplashLoadTask {
    /**
     * Picks the release code in releaseSlot: 0 gives 26 as recorded by onBidResult, 1 gives 4 as
     * recorded by onBidFailed, and anything else gives 22 as recorded by loadBidAd.
     */
    public final int adType;
    /**
     * Passed unchanged to each coroutine the load paths launch.
     */
    public final AdRequest2 adapterHolder;
    public final int slotId;
    /**
     * releaseSlot acts only while this is true and clears it, so repeated calls release the slot
     * once.
     */
    public boolean pending;

    public SplashLoadTask(int slotId, AdRequest2 request, int adType) {
        this.adType = adType;
        this.slotId = slotId;
        this.adapterHolder = request;
    }

    /** Set when a slot's ad passes again after a blocked one (see BlockedAdLoadHandler). */
    public boolean shouldCache;

    /** The TradPlus banner's name for loadBidAd. */
    public final void requestBanner(String adUnitId, String extraId, TPAdInfo adInfo, String sceneId, double price, AdCallback callback, Function0 onComplete) {
        loadBidAd(adUnitId, extraId, adInfo, sceneId, price, callback, onComplete);
    }

    public void loadBidAd(String adUnitId, String extraId, TPAdInfo adInfo, String sceneId, double price, AdCallback callback, Function0 onComplete) {
        boolean bidding = true;
        EcpmResolver resolver = EcpmResolver.INSTANCE;
        String adNetworkId;
        // A missing info or network id is mapped from the empty string.
        if (adInfo == null || (adNetworkId = adInfo.adNetworkId) == null) {
            adNetworkId = "";
        }
        int network = EcpmResolver.networkCode(adNetworkId);
        boolean enabled = AdLoadTracker.isEnabled();
        AppScope scope = AppScope.INSTANCE;
        // With AdLoadTracker disabled the callback gets the code and a TimeoutLambda is launched;
        // the method still goes on to record and check the ad, and this path has no exit for a
        // missing ad.
        if (!enabled) {
            callback.setCode(network);
            CoroutineLauncher.launch(scope, null, null, new TimeoutLambda(callback, null, 1), 3);
        }
        // Bidding only when the info exists and names a bidding network.
        boolean isBidding = adInfo == null || !adInfo.isBiddingNetwork ? false : bidding;
        LazyValue lazyValue = ConsentHolder.lazyInstance;
        ConsentHolder.recordLoad(this.slotId, 22, network);
        AdRequest2 request = this.adapterHolder;
        BlockedAdLoadHandler listener = new BlockedAdLoadHandler(this, network, enabled, adUnitId, extraId, callback, onComplete);
        Object result;
        try {
            // The BidLoadCoroutine receives the network code as its slot and the scene id as its
            // extra text.
            result = CoroutineLauncher.launch(scope, null, null, new BidLoadCoroutine(adUnitId, request, listener, sceneId, network, price, isBidding, null), 3);
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        // If launching threw, the handler is invoked with null so the caller still gets a no-ad
        // result.
        if (Result.exceptionOrNull(result) != null) {
            listener.invoke(null);
        }
    }

    public void onBidResult(String adUnitId, String extraId, Object ad, ATAdInfo adInfo, String sceneId, double price, AdCallback callback, Function0 onComplete) {
        // adInfo must be non-null here, since its firm id is read before the ad is checked.
        int network = AdUtils.mapNetworkType(adInfo.getNetworkFirmId());
        boolean enabled = AdLoadTracker.isEnabled();
        // A disabled tracker or a missing ad ends the load on the callback with the code. Only a
        // missing ad stops here, so with a disabled tracker the ad is still recorded and checked.
        if (!enabled || ad == null) {
            callback.setCode(network);
            callback.finishLoad();
        }
        if (ad == null) {
            return;
        }
        // isHeaderBiddingAdsource returns an int, and only 1 counts as header bidding.
        boolean headerBidding = adInfo.isHeaderBiddingAdsource() == 1;
        LazyValue lazyValue = ConsentHolder.lazyInstance;
        ConsentHolder.recordLoad(this.slotId, 26, network);
        AdRequest2 request = this.adapterHolder;
        AnyThinkLoadHandler listener = new AnyThinkLoadHandler(this, network, enabled, adUnitId, extraId, adInfo, callback, onComplete);
        Object result;
        try {
            // Launch failures are handled as in loadBidAd: the handler gets null.
            result = CoroutineLauncher.launch(AppScope.INSTANCE, null, null, new LoadAdLambda(ad, request, listener, sceneId, network, price, headerBidding, null), 3);
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        if (Result.exceptionOrNull(result) != null) {
            listener.invoke(null);
        }
    }

    /** The ad was shown: its slot is released (the names the TradPlus listeners use for releaseSlot). */
    public final void releaseAdViews() {
        releaseSlot();
    }

    public final void markShown() {
        releaseSlot();
    }

    /** The TradPlus splash's name for loadBidAd. */
    public final void submit(String adUnitId, String extraId, TPAdInfo adInfo, String sceneId, double price, AdCallback callback, Function0 onComplete) {
        loadBidAd(adUnitId, extraId, adInfo, sceneId, price, callback, onComplete);
    }

    public final void releaseSlot() {
        // The branches differ only in the code passed. For example, adType 1 with pending true
        // releases under 4 and leaves pending false, so a second call does nothing.
        switch (adType) {
            case 0:
                if (this.pending) {
                    this.pending = false;
                    LazyValue lazyValue2 = ConsentHolder.lazyInstance;
                    ConsentHolder.markSlotReleased(this.slotId, 26);
                }
                break;
            case 1:
                if (this.pending) {
                    this.pending = false;
                    LazyValue lazyValue2 = ConsentHolder.lazyInstance;
                    ConsentHolder.markSlotReleased(this.slotId, 4);
                }
                break;
            default:
                if (this.pending) {
                    this.pending = false;
                    LazyValue lazyValue2 = ConsentHolder.lazyInstance;
                    ConsentHolder.markSlotReleased(this.slotId, 22);
                }
                break;
        }
    }

    /** An AdMob ad loaded at price (the native listener's name for onBidFailed). */
    public void onAdLoaded(String adUnitId, String extraId, Object ad, String networkName, String sceneId, double price, AdCallback callback) {
        onBidFailed(adUnitId, extraId, ad, networkName, sceneId, price, callback);
    }

    /** The AnyThink banner's name for onBidResult. */
    public final void handleLoaded(String adUnitId, String extraId, Object ad, ATAdInfo adInfo, String sceneId, double price, AdCallback callback, Function0 onComplete) {
        onBidResult(adUnitId, extraId, ad, adInfo, sceneId, price, callback, onComplete);
    }

    /** The AdMob banner's name for onBidFailed (networkName = the loaded ad source id). */
    public final void submitBid(String adUnitId, String extraId, Object ad, String networkName, String sceneId, double price, AdCallback callback) {
        onBidFailed(adUnitId, extraId, ad, networkName, sceneId, price, callback);
    }

    public void onBidFailed(String adUnitId, String extraId, Object ad, String networkName, String sceneId, double price, AdCallback callback) {
        // The network code comes from the source name, for example the loaded ad source id the
        // AdMob banner passes.
        int network = AdHelper.mapAdUnitType(networkName);
        boolean enabled = AdLoadTracker.isEnabled();
        // Same rules as onBidResult, but the coroutine gets no bidding flag and there is no
        // onComplete to pass on.
        if (!enabled || ad == null) {
            callback.setCode(network);
            callback.finishLoad();
        }
        if (ad == null) {
            return;
        }
        LazyValue lazyValue = ConsentHolder.lazyInstance;
        ConsentHolder.recordLoad(this.slotId, 4, network);
        AdRequest2 request = this.adapterHolder;
        AdResultCallback listener = new AdResultCallback(this, network, enabled, adUnitId, extraId, callback);
        Object result;
        try {
            result = CoroutineLauncher.launch(AppScope.INSTANCE, null, null, new LoadAdCoroutine(ad, request, listener, sceneId, network, price, null), 3);
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        if (Result.exceptionOrNull(result) != null) {
            listener.invoke(null);
        }
    }

    /** Returns false and reports an error when the ad unit is blocked. */
    /** Whether a load of adUnitId may start now; same as isAllowed. */
    public final boolean tryEnter(String adUnitId, AdCallback callback) {
        return isAllowed(adUnitId, callback);
    }

    public final boolean shouldLoad(String adUnitId, AdCallback callback) {
        return isAllowed(adUnitId, callback);
    }

    public final boolean isAllowed(String adUnitId, AdCallback callback) {
        boolean allowed = true;
        // All three branches are the same, so adType does not change the outcome. A blocked unit
        // records a block for the slot, reports -10011 and returns false; any other unit returns
        // true with no call made.
        switch (adType) {
            case 0:
                if (AdLoadTracker.isBlocked(adUnitId)) {
                    LazyValue lazyValue3 = ConsentHolder.lazyInstance;
                    ConsentHolder.recordBlocked(this.slotId);
                    callback.onError(-10011, "ERROR_LOAD_AD_BLOCKED");
                    allowed = false;
                }
                return allowed;
            case 1:
                if (AdLoadTracker.isBlocked(adUnitId)) {
                    LazyValue lazyValue2 = ConsentHolder.lazyInstance;
                    ConsentHolder.recordBlocked(this.slotId);
                    callback.onError(-10011, "ERROR_LOAD_AD_BLOCKED");
                    allowed = false;
                }
                return allowed;
            default:
                if (AdLoadTracker.isBlocked(adUnitId)) {
                    LazyValue lazyValue = ConsentHolder.lazyInstance;
                    ConsentHolder.recordBlocked(this.slotId);
                    callback.onError(-10011, "ERROR_LOAD_AD_BLOCKED");
                    allowed = false;
                }
                return allowed;
        }
    }
}
