/*
 * Wraps a Google Mobile Ads app-open ad, taken from the SDK preloader, as a BaseAdapter. loadAd
 * records the unit id and a price string. It then launches an AdActionCoroutine on the main
 * dispatcher, or reports a load failure when there is no app context. hasNoAd and showInterstitial
 * later query the preloader with that same unit id, so they rely on loadAd having run first.
 * destroy and pause do nothing.
 */
package app.ads5;

import android.app.Activity;

import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.appopen.AppOpenAdPreloader;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import coroutines.AppScope;
import coroutines.CoroutineLauncher;
import dispatch.DispatcherHolder;
import app.ads5.AdHostCallback;
import app.airquality.MultiDispatchListener;
import app.adhost.AdHost;

public final class AppOpenAdHolder extends BaseAdapter {
    /**
     * Set only by loadAd; every preloader call in this class is keyed by it.
     */
    public String adUnitId;
    /**
     * Looked up from the shown ad's loaded adapter response only while it is empty; once filled it
     * is kept for later showings.
     */
    public String adSourceId;
    public String price;

    public AppOpenAdHolder(AdHost hostCallback) {
        super(hostCallback);
    }

    @Override // app.ads5.BaseAdapter
    public final void destroy() {
    }

    /**
     * Returns true when the preloader has no ad for this unit. This is the same sense as
     * InterstitialAdHolder.hasNoAd.
     */
    @Override // app.ads5.BaseAdapter
    public final boolean hasNoAd() {
        return !AppOpenAdPreloader.isAdAvailable(this.adUnitId);
    }

    @Override // app.ads5.BaseAdapter
    public final void loadAd(String str, HashMap map) {
        this.adUnitId = str;
        Object obj = map.get("yjci");
        String value;
        // Falls back to the unit id when the map has no yjci entry, so loadAd("u1", an empty map)
        // leaves price equal to "u1".
        if (obj == null || (value = obj.toString()) == null) {
            value = str;
        }
        this.price = value;
        if (SdkGlobals.getAppContext() != null) {
            // The load runs in a coroutine on the main dispatcher, so this method returns before
            // the load finishes.
            CoroutineLauncher.launch(AppScope.INSTANCE, DispatcherHolder.main, null, new AdActionCoroutine(this, str, null, 6), 2);
        } else {
            notifyLoadFailed(-10008, "ERROR_LOAD_NULL");
        }
    }

    @Override // app.ads5.BaseAdapter
    public final void pause() {
    }

    @Override // app.ads5.BaseAdapter
    public final boolean showInterstitial(Activity activity) {
        // pollAd takes the ad out of the preloader's queue, so each ad is shown at most once; a
        // null poll means nothing is ready and false is returned.
        AppOpenAd appOpenAdPollAd = AppOpenAdPreloader.pollAd(this.adUnitId);
        int numAdsAvailable = AppOpenAdPreloader.getNumAdsAvailable(this.adUnitId);
        boolean zIsAdAvailable = AppOpenAdPreloader.isAdAvailable(this.adUnitId);
        if (appOpenAdPollAd == null) {
            return false;
        }
        if (this.adSourceId.length() == 0) {
            AdapterResponseInfo loadedAdapterResponseInfo = appOpenAdPollAd.getResponseInfo().getLoadedAdapterResponseInfo();
            String sourceId;
            if (loadedAdapterResponseInfo == null || (sourceId = loadedAdapterResponseInfo.getAdSourceId()) == null) {
                sourceId = "";
            }
            this.adSourceId = sourceId;
        }
        AtomicBoolean atomicBoolean = AdHelper.initialized;
        // The network type is derived from the ad source id, which becomes an empty string when
        // the response named no loaded adapter.
        setNetworkType(AdHelper.mapAdUnitType(this.adSourceId));
        // Both listeners are attached before show so that paid events and full-screen events from
        // this showing reach this holder.
        appOpenAdPollAd.setOnPaidEventListener(new MultiDispatchListener(3, this, appOpenAdPollAd));
        appOpenAdPollAd.setFullScreenContentCallback(new FullScreenCallback(this, 1));
        appOpenAdPollAd.show(activity);
        return true;
    }
}
