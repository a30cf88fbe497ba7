/*
 * Interstitial adapter that drives one of two mediation SDKs, chosen by variant. Variant 0 uses a
 * TradPlus TPInterstitial and any other value uses an AnyThink ATInterstitial; both are held in
 * the untyped interstitial field. loadAd reads unit, placement and key values from the request map
 * and asks the SplashLoadTask gate whether the unit may load. It then creates and wires the SDK
 * object on first use and starts a load, and later calls reuse that object. hasNoAd, showAd,
 * pause, reset and release act on the same object. clearPendingLoad removes this unit from the
 * pending registry of the matching SDK initializer, looked up in AdService.
 */
package app.ads5;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATSDKGlobalSetting;
import com.anythink.interstitial.api.ATInterstitial;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.TradPlusSdk;
import com.tradplus.ads.open.interstitial.TPInterstitial;

import java.util.HashMap;

import app.ads.listener.DelegatingBridge;
import ads.mediator.ContentViewWrapper;
import ads.mediator.InterstitialAdHandler;
import ads.mediator.TaggedHolder;
import app.util.collect.MapUtil;
import app.tracking2.AppHelpers;
import kotlin.Unit;
import outcome.Outcome;
import kotlin.ResultKt;
import toggles.GlobalToggle;

public final class InterstitialAdHolder extends BaseInterstitialAdapter {
    /**
     * Holds a TPInterstitial for variant 0 and an ATInterstitial otherwise; it is null until the
     * first load sets one up and again after release.
     */
    public Object interstitial;
    /**
     * Last value from resolveAndSetEcpm; it keeps its previous value when resolution fails before
     * the assignment.
     */
    public double bidPrice;
    public final Object listener;
    /**
     * Always a SplashLoadTask; its last constructor argument is 0 for variant 1 and 2 for every
     * other variant.
     */
    public final Object loadGate;
    /**
     * For variant 0, placementId holds the string passed to loadAd and adUnitId holds the zbu4
     * entry; other variants swap these. In both cases, the field that clearPendingLoad and reset
     * use is the string passed to loadAd.
     */
    public String adUnitId;
    public String placementId;
    public String sourceKey;
    public final int variant;

    public InterstitialAdHolder(DelegatingBridge delegatingBridge, int i) {
        super(delegatingBridge);
        this.variant = i;
        this.adUnitId = "";
        this.placementId = "";
        this.sourceKey = "";
        this.listener = new AdStatsReporter();
        switch (i) {
            case 1:
                this.loadGate = new SplashLoadTask(this.format, AdRequest2.TYPE_INTER, 0);
                break;
            default:
                this.loadGate = new SplashLoadTask(this.format, AdRequest2.TYPE_INTER, 2);
                break;
        }
    }

    /**
     * Returns 0.0 when the info is null or resolving throws; the throwable is printed, not
     * rethrown. For example, a resolved 3.2 is stored and 3.2 is returned.
     */
    public static final double resolveAndSetEcpm(InterstitialAdHolder interstitialAdHolder, TPAdInfo tPAdInfo) {
        double ecpm = 0.0;
        if (tPAdInfo != null) {
            Object result;
            try {
                double resolved = EcpmResolver.INSTANCE.resolveEcpm(tPAdInfo);
                // bidPrice is written before setEcpm, so if setEcpm throws, bidPrice holds the new
                // value while the method returns 0.0.
                interstitialAdHolder.bidPrice = resolved;
                interstitialAdHolder.setEcpm(resolved);
                result = Unit.INSTANCE;
                ecpm = resolved;
            } catch (Throwable th) {
                result = ResultKt.createFailure(th);
            }
            Throwable failure = app.runtime.Result.exceptionOrNull(result);
            if (failure != null) {
                failure.printStackTrace();
            }
        }
        return ecpm;
    }

    /** BaseInterstitialAdapter's name for hasNoAd. */
    public final boolean isReady() {
        return hasNoAd();
    }

    @Override // app.ads5.BaseAdLoader
    public final boolean hasNoAd() {
        switch (this.variant) {
            case 0: {
                TPInterstitial tPInterstitial = (TPInterstitial) this.interstitial;
                // An instance that exists but is not ready drops its pending entry as a side
                // effect, so each readiness poll also clears a stale registration.
                if (tPInterstitial != null && !tPInterstitial.isReady()) {
                    clearPendingLoad();
                }
                TPInterstitial tPInterstitial2 = (TPInterstitial) this.interstitial;
                return tPInterstitial2 == null || !tPInterstitial2.isReady();
            }
            default: {
                ATInterstitial aTInterstitial = (ATInterstitial) this.interstitial;
                if (aTInterstitial != null && !aTInterstitial.isAdReady()) {
                    clearPendingLoad();
                }
                ATInterstitial aTInterstitial2 = (ATInterstitial) this.interstitial;
                return aTInterstitial2 == null || !aTInterstitial2.isAdReady();
            }
        }
    }

    @Override // app.ads5.BaseAdLoader
    public final void loadAd(String str, HashMap map) {
        Object obj = this.loadGate;
        switch (this.variant) {
            case 0: {
                // A non-empty payload string selects the payload load; a missing or empty entry
                // falls through to loadWithConfig below.
                Object payloadValue = map.get("B6LXTII9w");
                if (payloadValue != null) {
                    String payloadText = payloadValue.toString();
                    if (payloadText != null && payloadText.length() > 0) {
                        // A bidding payload is present: load the ad from it
                        Object payloadValue2 = map.get("B6LXTII9w");
                        String payload;
                        if (payloadValue2 == null || (payload = payloadValue2.toString()) == null) {
                            payload = "";
                        }
                        // The unit string becomes placementId and the zbu4 entry becomes adUnitId,
                        // the same assignment loadWithConfig makes.
                        AppHelpers.applyCustomPlacement(str);
                        this.placementId = str;
                        Object obj3 = map.get("zbu4");
                        String unitId = obj3 instanceof String ? (String) obj3 : null;
                        if (unitId == null) {
                            unitId = "";
                        }
                        this.adUnitId = unitId;
                        Object obj4 = map.get("yjci");
                        String key = obj4 instanceof String ? (String) obj4 : null;
                        this.sourceKey = key == null ? "" : key;
                        SplashLoadTask splashLoadTask = (SplashLoadTask) obj;
                        // A blocked unit stops here; isAllowed has already reported ERROR_LOAD_AD_BLOCKED.
                        if (!splashLoadTask.isAllowed(str, this)) {
                            return;
                        }
                        Context appContext2 = SdkGlobals.getAppContext();
                        if (appContext2 != null) {
                            TPInterstitial interstitial = (TPInterstitial) this.interstitial;
                            // The SDK object and its listeners are created only on the first load;
                            // a later load reuses them and only clears the pending entry when the
                            // ad is not ready.
                            if (interstitial == null) {
                                TPInterstitial tPInterstitial = new TPInterstitial(appContext2, str);
                                this.interstitial = tPInterstitial;
                                // A fresh instance is checked at once, which clears any leftover
                                // pending entry for this placement before the load starts.
                                if (!tPInterstitial.isReady()) {
                                    clearPendingLoad();
                                }
                                TPInterstitial tPInterstitial2 = (TPInterstitial) this.interstitial;
                                if (tPInterstitial2 != null) {
                                    tPInterstitial2.setAutoLoadCallback(true);
                                }
                                TPInterstitial tPInterstitial3 = (TPInterstitial) this.interstitial;
                                if (tPInterstitial3 != null) {
                                    // Listeners are attached only here, once per instance, and
                                    // TaggedHolder receives the unit string.
                                    tPInterstitial3.setAdListener(new TaggedHolder(6, str, this));
                                }
                                TPInterstitial tPInterstitial4 = (TPInterstitial) this.interstitial;
                                if (tPInterstitial4 != null) {
                                    tPInterstitial4.setAllAdLoadListener(new LayerLoadListener());
                                }
                            } else if (!interstitial.isReady()) {
                                clearPendingLoad();
                            }
                            TPInterstitial tPInterstitial5 = (TPInterstitial) this.interstitial;
                            if (tPInterstitial5 != null) {
                                // Returns after handing over the payload; the failure below is
                                // reached only when there is no app context.
                                tPInterstitial5.loadPayload(payload);
                                return;
                            }
                        }
                        notifyLoadFailed(-10008, "ERROR_LOAD_NULL");
                        return;
                    }
                }
                Context appContext3 = SdkGlobals.getAppContext();
                if (appContext3 != null) {
                    // When isNotRequested is true, the asset text for this unit is passed as the
                    // default config; otherwise no config is passed. With no app context, this
                    // branch returns without starting a load.
                    if (EcpmResolver.isNotRequested(str)) {
                        loadWithConfig(str, EcpmResolver.readAssetText(appContext3, str), map);
                    } else {
                        loadWithConfig(str, null, map);
                    }
                }
                return;
            }
            default: {
                // The global toggle is switched off on every AnyThink load, before the gate is
                // asked.
                GlobalToggle.setEnabled(false);
                this.adUnitId = str;
                Object obj5 = map.get("zbu4");
                String key = obj5 instanceof String ? (String) obj5 : null;
                this.sourceKey = key != null ? key : "";
                Object obj6 = map.get("yjci");
                // Falls back to the unit string when there is no yjci string, so placementId then
                // equals adUnitId.
                String placement = obj6 instanceof String ? (String) obj6 : null;
                if (placement == null) {
                    placement = str;
                }
                this.placementId = placement;
                SplashLoadTask splashLoadTask2 = (SplashLoadTask) obj;
                if (splashLoadTask2.isAllowed(str, this)) {
                    Context appContext = SdkGlobals.getAppContext();
                    if (appContext != null) {
                        ATInterstitial interstitial2 = (ATInterstitial) this.interstitial;
                        // As in the TradPlus path, the instance is built once and reused by later
                        // loads.
                        if (interstitial2 == null) {
                            ATInterstitial aTInterstitial = new ATInterstitial(appContext, str);
                            this.interstitial = aTInterstitial;
                            if (!aTInterstitial.isAdReady()) {
                                clearPendingLoad();
                            }
                            ATInterstitial aTInterstitial2 = (ATInterstitial) this.interstitial;
                            if (aTInterstitial2 != null) {
                                // The whole request map goes to the SDK as local extras, and only
                                // when the instance is first created.
                                aTInterstitial2.setLocalExtra(map);
                            }
                            ATInterstitial aTInterstitial3 = (ATInterstitial) this.interstitial;
                            if (aTInterstitial3 != null) {
                                // Per-source status events and ad events go to listeners that hold
                                // this holder and the unit string.
                                aTInterstitial3.setAdSourceStatusListener(new SplashSourceStatusListener(2, this, str));
                            }
                            ATInterstitial aTInterstitial4 = (ATInterstitial) this.interstitial;
                            if (aTInterstitial4 != null) {
                                aTInterstitial4.setAdListener(new InterstitialAdHandler(this, str));
                            }
                        } else if (!interstitial2.isAdReady()) {
                            clearPendingLoad();
                        }
                        ATInterstitial aTInterstitial5 = (ATInterstitial) this.interstitial;
                        if (aTInterstitial5 != null) {
                            aTInterstitial5.load();
                            return;
                        }
                    }
                    // Reached when the gate allowed the load but there is no app context.
                    notifyLoadFailed(-10008, "ERROR_LOAD_NULL");
                }
                return;
            }
        }
    }

    @Override // app.ads5.BaseAdLoader
    public final void pause() {
        switch (this.variant) {
            case 0:
                clearPendingLoad();
                break;
            default:
                // Variant 0 only clears the pending entry; other variants first report the source
                // key through reportShow.
                reportShow(this.sourceKey);
                clearPendingLoad();
                break;
        }
    }

    @Override // app.ads5.BaseAdLoader
    public final void reset() {
        switch (this.variant) {
            case 0:
                // Clears the SDK cache for the unit string, which is kept in placementId for
                // variant 0 and in adUnitId for other variants.
                TradPlusSdk.clearCache(this.placementId);
                break;
            default:
                ATSDKGlobalSetting.clearCache(this.adUnitId, -1);
                break;
        }
    }

    @Override // app.ads5.BaseAdLoader
    public final void release() {
        switch (this.variant) {
            case 0: {
                TPInterstitial tPInterstitial = (TPInterstitial) this.interstitial;
                if (tPInterstitial != null) {
                    // Listeners are detached before the reference is dropped, so a later loadAd
                    // builds a new instance and wires fresh listeners; only the TradPlus object is
                    // also destroyed.
                    tPInterstitial.setAdListener(null);
                }
                TPInterstitial tPInterstitial2 = (TPInterstitial) this.interstitial;
                if (tPInterstitial2 != null) {
                    tPInterstitial2.onDestroy();
                }
                this.interstitial = null;
                break;
            }
            default: {
                ATInterstitial aTInterstitial = (ATInterstitial) this.interstitial;
                if (aTInterstitial != null) {
                    aTInterstitial.setAdListener(null);
                }
                this.interstitial = null;
                break;
            }
        }
    }

    @Override // app.ads5.BaseAdLoader
    public final boolean showAd(Activity activity) {
        switch (this.variant) {
            case 0: {
                TPInterstitial tPInterstitial = (TPInterstitial) this.interstitial;
                // Returns false unless an instance exists and reports ready; a true result means
                // show was called.
                if (tPInterstitial == null || !tPInterstitial.isReady()) {
                    return false;
                }
                TPInterstitial tPInterstitial2 = (TPInterstitial) this.interstitial;
                if (tPInterstitial2 != null) {
                    tPInterstitial2.showAd(activity, null);
                    return true;
                }
                return true;
            }
            default: {
                // These run before the readiness check, so a false result still reports the key
                // and clears the pending entry.
                reportShow(this.sourceKey);
                clearPendingLoad();
                ATInterstitial aTInterstitial = (ATInterstitial) this.interstitial;
                if (aTInterstitial == null || !aTInterstitial.isAdReady()) {
                    return false;
                }
                ATInterstitial aTInterstitial2 = (ATInterstitial) this.interstitial;
                if (aTInterstitial2 != null) {
                    aTInterstitial2.show(activity);
                    return true;
                }
                return true;
            }
        }
    }

    /**
     * Configures and starts a TradPlus load: str is the unit, str2 an optional default config, and
     * map the request parameters. The gate is checked first; when it refuses, this method does
     * nothing more.
     */
    public void loadWithConfig(String str, String str2, HashMap map) {
        AppHelpers.applyCustomPlacement(str);
        this.placementId = str;
        Object obj = map.get("zbu4");
        String unitId = obj instanceof String ? (String) obj : null;
        if (unitId == null) {
            unitId = "";
        }
        this.adUnitId = unitId;
        Object obj2 = map.get("yjci");
        String key = obj2 instanceof String ? (String) obj2 : null;
        if (key == null) {
            key = "";
        }
        this.sourceKey = key;
        SplashLoadTask splashLoadTask = (SplashLoadTask) this.loadGate;
        if (!splashLoadTask.isAllowed(str, this)) {
            return;
        }
        Context appContext = SdkGlobals.getAppContext();
        if (appContext != null) {
            TPInterstitial interstitial = (TPInterstitial) this.interstitial;
            if (interstitial == null) {
                TPInterstitial tPInterstitial = new TPInterstitial(appContext, str);
                com.tradplus.ads.open.TradPlusSdk.clearCache(str); // a bid load drops the unit's cached ads first
                this.interstitial = tPInterstitial;
                Object obj3 = map.get("foTIHCLN");
                String bidPriceText = obj3 instanceof String ? (String) obj3 : null;
                if (bidPriceText != null) {
                    // Only a positive custom bid price is forwarded
                    Double parsedPrice = kotlin.text.StringsKt.toDoubleOrNull(bidPriceText);
                    // Example: "1.25" is kept and sent as customBidPrice, while "0", "-3" or "abc"
                    // parse to a non-positive value or null and are dropped.
                    if (!((parsedPrice != null ? parsedPrice.doubleValue() : 0.0) > 0.0)) {
                        bidPriceText = null;
                    }
                    if (bidPriceText != null) {
                        // The customBidPrice entry goes into the map that MapUtil.toHashMap
                        // returns, and that map is the one passed to setCustomParams.
                        map = MapUtil.toHashMap(map);
                        map.put("customBidPrice", bidPriceText);
                    }
                }
                TPInterstitial tPInterstitial2 = (TPInterstitial) this.interstitial;
                if (tPInterstitial2 != null) {
                    tPInterstitial2.setCustomParams(map);
                }
                if (str2 != null) {
                    // setDefaultConfig is called only with non-blank text; a null or blank str2
                    // skips it.
                    if (kotlin.text.StringsKt.isBlank(str2)) {
                        str2 = null;
                    }
                    if (str2 != null) {
                        TPInterstitial tPInterstitial3 = (TPInterstitial) this.interstitial;
                        if (tPInterstitial3 != null) {
                            tPInterstitial3.setDefaultConfig(str2);
                        }
                    }
                }
                TPInterstitial tPInterstitial4 = (TPInterstitial) this.interstitial;
                if (tPInterstitial4 != null && !tPInterstitial4.isReady()) {
                    clearPendingLoad();
                }
                TPInterstitial tPInterstitial5 = (TPInterstitial) this.interstitial;
                if (tPInterstitial5 != null) {
                    tPInterstitial5.setAutoLoadCallback(true);
                }
                TPInterstitial tPInterstitial6 = (TPInterstitial) this.interstitial;
                if (tPInterstitial6 != null) {
                    tPInterstitial6.setAdListener(new ContentViewWrapper(str, this));
                }
                TPInterstitial tPInterstitial7 = (TPInterstitial) this.interstitial;
                if (tPInterstitial7 != null) {
                    // The forwarder receives sourceKey as it is when the instance is created, so
                    // later loads that change sourceKey do not update it.
                    tPInterstitial7.setAllAdLoadListener(new BiddingEventForwarder(str, this, this.sourceKey, 1));
                }
            } else if (!interstitial.isReady()) {
                clearPendingLoad();
            }
            TPInterstitial tPInterstitial8 = (TPInterstitial) this.interstitial;
            if (tPInterstitial8 != null) {
                // loadAd runs on every call, whether the instance is new or reused; the failure
                // below is reached only without an app context.
                tPInterstitial8.loadAd();
                return;
            }
        }
        notifyLoadFailed(-10008, "ERROR_LOAD_NULL");
    }

    /** Same as clearPendingLoad (the name the SDK callbacks use). */
    public final void removeFromCache() {
        clearPendingLoad();
    }

    /**
     * Looks up the initializer under the handler id for this variant and removes this unit from
     * its registry. For variant 0, placementId is removed from SdkInitializer3.pendingLoads;
     * otherwise, adUnitId is removed from SdkInitializer.listeners. If the handler is missing or
     * of another type, nothing is removed.
     */
    public final void clearPendingLoad() {
        switch (this.variant) {
            case 0: {
                SdkInitializer4 handler = AdService.INSTANCE.getHandler(22);
                if (handler instanceof SdkInitializer3) {
                    ((SdkInitializer3) handler).pendingLoads.remove(this.placementId);
                }
                break;
            }
            default: {
                SdkInitializer4 handler2 = AdService.INSTANCE.getHandler(26);
                if (handler2 instanceof SdkInitializer) {
                    ((SdkInitializer) handler2).listeners.remove(this.adUnitId);
                }
                break;
            }
        }
    }
}
