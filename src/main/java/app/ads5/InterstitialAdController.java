/*
 * Loads and shows a Google Mobile Ads interstitial. loadAd records the unit, extra id, eCPM and
 * scene id from the extras map and asks loadGate whether the unit may load. It then launches
 * InterstitialLoadCoroutine on the main dispatcher, or reports -10008 when there is no application
 * context. showAd attaches paid-event and full-screen callbacks to the held interstitial and shows
 * it, and release drops the held ad.
 */
package app.ads5;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.HashMap;

import app.ads.listener.DelegatingBridge;
import app.airquality.CallbackDispatcher;
import app.ads.ActionDispatcher;
import kotlin.Unit;

public final class InterstitialAdController extends BaseInterstitialAdapter {

    public String adUnitId;

    public String extraId;

    public String adLabel;

    public double ecpm;

    public String ecpmText;

    public double paidRevenue;

    public String sceneId;

    public final ActionDispatcher loadLock;

    /**
     * Its slot is released by FullScreenCallback when this ad records an impression.
     */
    public final SplashLoadTask loadGate;

    public InterstitialAd interstitial;

    public InterstitialAdController(DelegatingBridge adapterCallback) {
        super(adapterCallback);
        this.adUnitId = "";
        this.extraId = "";
        this.adLabel = "";
        // -1.0 stays in place until an eCPM value from the extras parses successfully.
        this.ecpm = -1.0;
        this.ecpmText = "";
        this.paidRevenue = -1.0;
        this.sceneId = "";
        this.loadLock = new ActionDispatcher(13);
        this.loadGate = new SplashLoadTask(this.adType, AdRequest2.TYPE_INTER, 1);
    }

    public final void loadAd(String adUnit, HashMap extrasMap) {
        this.adUnitId = adUnit;
        Object exId = extrasMap.get("yjci");
        if (exId == null) {
            exId = adUnit;
        }
        // Any non-null value is converted with toString, so a non-String id is kept in text form;
        // a missing key falls back to the unit id.
        this.extraId = exId.toString();
        // A blocked unit stops here; isAllowed has already reported ERROR_LOAD_AD_BLOCKED.
        if (!this.loadGate.isAllowed(adUnit, this)) {
            return;
        }
        try {
            // String.valueOf turns a missing key into the text null, which fails parseDouble and
            // is caught, leaving ecpm unchanged. An empty value skips parsing. A value of 250
            // gives an ecpm of 2.5.
            this.ecpmText = String.valueOf(extrasMap.get("B9Ad5oOFD"));
            if (this.ecpmText.length() > 0) {
                this.ecpm = Double.parseDouble(this.ecpmText) / 100;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        Object obj = extrasMap.get("zbu4");
        // A missing or non-String scene value becomes the empty string.
        String adSceneId = obj instanceof String ? ((String) obj) : null;
        if (adSceneId == null) {
            adSceneId = "";
        }
        this.sceneId = adSceneId;
        Context adContext = SdkGlobals.getAppContext();
        if (adContext != null) {
            // The coroutine is launched in GlobalScope on the main dispatcher, so loadAd returns
            // without waiting for the load.
            coroutines.CoroutineLauncher.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getMain(), null, new InterstitialLoadCoroutine(this, adUnit, adContext, null), 2);
        } else {
            this.onLoadFailed(-10008, "ERROR_LOAD_NULL");
            Unit unit = Unit.INSTANCE;
        }
    }

    public final boolean showAd(Activity activity) {
        InterstitialAd adsInterAd = this.interstitial;
        if (adsInterAd != null) {
            // Both listeners are attached just before show, so events from this showing reach this
            // controller. Kind 0 makes FullScreenCallback route them to InterstitialAdController.
            adsInterAd.setOnPaidEventListener(new CallbackDispatcher(this, 8));
            adsInterAd.setFullScreenContentCallback(new FullScreenCallback(this, 0));
            adsInterAd.show(activity);
            return true;
        }
        return false;
    }

    public final void reset() {
    }

    /** BaseInterstitialAdapter's name for reset. */
    public final void pause() {
        reset();
    }

    public final void release() {
        // Only the reference is cleared; showAd returns false until interstitial is set again.
        this.interstitial = null;
    }

    public final boolean isReady() {
        boolean empty;
        if (this.interstitial == null) {
            empty = true;
        } else {
            empty = false;
        }
        return empty;
    }
}
