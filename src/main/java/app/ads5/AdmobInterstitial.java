/*
 * AdMob interstitial adapter backed by InterstitialAdPreloader. loadAd records the ad unit and
 * request id and starts AdActionCoroutine on the main dispatcher. showAd takes one preloaded ad,
 * resolves the ad source type, attaches the paid-event and full-screen callbacks and shows it.
 */
package app.ads5;

import android.app.Activity;

import app.ads.listener.DelegatingBridge;
import app.airquality.MultiDispatchListener;

import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdPreloader;

import java.util.HashMap;

public final class AdmobInterstitial extends BaseInterstitialAdapter {
    public String adSourceId;
    public String adUnitId;
    public String requestId;

    @Override
    public final void loadAd(String str, HashMap map) {
        String obj;
        this.adUnitId = str;
        // The request id comes from the "yjci" extra when present; otherwise the ad unit id is
        // used.
        Object obj2 = map.get("yjci");
        if (obj2 == null || (obj = obj2.toString()) == null) {
            obj = str;
        }
        this.requestId = obj;
        // With no app context the load fails at once with -10008 and no coroutine starts.
        if (SdkGlobals.getAppContext() != null) {
            coroutines.CoroutineLauncher.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getMain(), null, new AdActionCoroutine(this, str, null, 9), 2);
            return;
        }
        reportError(-10008, "ERROR_LOAD_NULL");
    }

    @Override
    public final boolean showAd(Activity activity) {
        // pollAd removes the ad from the preloader's buffer, so each successful show consumes one
        // preloaded ad.
        InterstitialAd interstitialAd = InterstitialAdPreloader.pollAd(this.adUnitId);
        InterstitialAdPreloader.getNumAdsAvailable(this.adUnitId);
        InterstitialAdPreloader.isAdAvailable(this.adUnitId);
        if (interstitialAd == null) {
            return false;
        }
        // The source id is resolved only once and then reused. An ad with no loaded adapter info
        // leaves it empty, so the lookup is tried again on the next show.
        if (this.adSourceId.length() == 0) {
            AdapterResponseInfo loadedAdapterResponseInfo = interstitialAd.getResponseInfo().getLoadedAdapterResponseInfo();
            String adSourceId = loadedAdapterResponseInfo != null ? loadedAdapterResponseInfo.getAdSourceId() : null;
            if (adSourceId == null) {
                adSourceId = "";
            }
            this.adSourceId = adSourceId;
        }
        setAdType(AdHelper.mapAdUnitType(this.adSourceId));
        // Both callbacks are attached before show so the first paid and full-screen events reach
        // this adapter.
        interstitialAd.setOnPaidEventListener(new MultiDispatchListener(5, this, interstitialAd));
        interstitialAd.setFullScreenContentCallback(new FullScreenCallback(this, 2));
        interstitialAd.show(activity);
        return true;
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void release() {
    }

    @Override
    public final boolean isReady() {
        return !InterstitialAdPreloader.isAdAvailable(this.adUnitId);
    }

    public AdmobInterstitial(DelegatingBridge delegatingBridge) {
        super(delegatingBridge);
    }
}
