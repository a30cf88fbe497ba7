/*
 * Adapter that loads and shows a Google app-open ad for an AdHost. loadAd records the unit id,
 * key, price and payload from the request extras and asks the SplashLoadTask gate whether loading
 * is allowed. It then launches LoadAppOpenCoroutine on the main dispatcher. showInterstitial works
 * only once appOpenAd is non-null; it attaches paid-event and full-screen callbacks, then shows
 * the ad. destroy clears appOpenAd, after which hasNoAd is true.
 */
package app.ads5;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.HashMap;

import app.ads.ActionDispatcher;
import app.adhost.AdHost;
import coroutines.AppScope;
import coroutines.CoroutineLauncher;
import app.airquality.MultiDispatchListener;
import dispatch.DispatcherHolder;

public final class AppOpenAdAdapter extends BaseAdapter {
    public String adKey;
    public String adUnitId;
    public AppOpenAd appOpenAd;
    public double price;
    public String priceText;
    public String requestToken;
    public double priceCache;
    public String payload;
    public final ActionDispatcher timer;
    public final SplashLoadTask loadGate;

    public AppOpenAdAdapter(AdHost adHost) {
        super(adHost);
        this.adUnitId = "";
        this.requestToken = "";
        // -1 means the extras carried no usable price; loadAd replaces it only when the price text
        // parses.
        this.price = -1.0d;
        this.priceText = "";
        this.priceCache = -1.0d;
        this.adKey = "";
        this.payload = "";
        this.timer = new ActionDispatcher(13);
        this.loadGate = new SplashLoadTask(format, AdRequest2.TYPE_OPEN, 1);
    }

    @Override // app.ads5.BaseAdapter
    public final void loadAd(String str, HashMap hashMap) {
        // Falls back to the unit id when the "yjci" entry is missing or null. toString is used, so
        // non-string values are accepted as the key.
        this.adUnitId = str;
        Object obj = hashMap.get("yjci");
        if (obj == null || (str = obj.toString()) == null) {
            str = this.adUnitId;
        }
        this.adKey = str;
        // A blocked unit stops here; isAllowed has already reported ERROR_LOAD_AD_BLOCKED.
        if (!this.loadGate.isAllowed(this.adUnitId, this)) {
            return;
        }
        try {
            // String.valueOf turns a missing entry into the text "null"; parsing that throws, the
            // exception is caught, and price stays at -1. A present value is divided by 100, so
            // "250" gives a price of 2.5.
            this.priceText = String.valueOf(hashMap.get("B9Ad5oOFD"));
            if (this.priceText.length() > 0) {
                this.price = Double.parseDouble(this.priceText) / 100;
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        Object obj2 = hashMap.get("zbu4");
        // A missing or non-string "zbu4" entry leaves payload as an empty string rather than null.
        String str2 = obj2 instanceof String ? (String) obj2 : null;
        if (str2 == null) {
            str2 = "";
        }
        this.payload = str2;
        Context context = SdkGlobals.getAppContext();
        // Without an application context, the load fails at once with code -10008 and no coroutine
        // is launched.
        if (context != null) {
            CoroutineLauncher.launch(AppScope.INSTANCE, DispatcherHolder.main, null, new LoadAppOpenCoroutine(this, this.adUnitId, context, null), 2);
        } else {
            notifyLoadFailed(-10008, "ERROR_LOAD_NULL");
        }
    }

    @Override // app.ads5.BaseAdapter
    public final void pause() {
    }

    @Override // app.ads5.BaseAdapter
    public final boolean showInterstitial(Activity activity) {
        AppOpenAd appOpenAd = this.appOpenAd;
        // Listeners are attached right before show. When no ad is held, nothing is shown and false
        // is returned; ShowAdCoroutine3, for one, reports -20012 in that case.
        if (appOpenAd != null) {
            appOpenAd.setOnPaidEventListener(new MultiDispatchListener(9, this, null));
            appOpenAd.setFullScreenContentCallback(new FullScreenCallback(this, 3));
            appOpenAd.show(activity);
            return true;
        }
        return false;
    }

    @Override // app.ads5.BaseAdapter
    public final boolean hasNoAd() {
        return this.appOpenAd == null;
    }

    @Override // app.ads5.BaseAdapter
    public final void destroy() {
        // After this, hasNoAd returns true and showInterstitial returns false until appOpenAd is
        // set again.
        this.appOpenAd = null;
    }
}
