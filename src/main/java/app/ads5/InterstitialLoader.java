/*
 * Holds an interstitial ad session built on AdData. sendEvent picks an adapter from the network
 * type, and for type 4 also from the alternate flag, then stores it and starts loading through a
 * DelegatingBridge with code 19 back to this loader. cancel resets the adapter, isExpired pauses
 * it on base expiry and may release the session, and release frees the adapter and drops the
 * listener. StartTimeoutCoroutine clears loadedFlag when it shows the ad.
 */
package app.ads5;

import java.util.HashMap;

import app.ads.listener.DelegatingBridge;

public final class InterstitialLoader extends AdData {
    /**
     * Null before sendEvent and after release; cancel and isExpired check for null before using
     * it.
     */
    public BaseInterstitialAdapter adapter;
    public boolean loadedFlag;

    @Override
    public final void cancel() {
        // With no adapter yet, or after release, cancel does nothing.
        BaseInterstitialAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.reset();
        }
    }

    public InterstitialLoader(AdInfo2 adInfo, double d, AdListener2 listener) {
        super(adInfo, d, listener);
    }

    @Override
    public final void sendEvent(HashMap map) {
        BaseInterstitialAdapter adapter;
        int type = this.adInfo.networkType;
        DelegatingBridge callbackBridge = new DelegatingBridge(this, 19);

        switch (type) {
            case 4:
                // Type 4 chooses between two AdMob-side adapters. The alternate one starts with
                // its source, unit and request ids set to empty strings.
                if (this.adInfo.useAlternateAdapter) {
                    AdmobInterstitial admobInterstitial = new AdmobInterstitial(callbackBridge);
                    adapter = admobInterstitial;
                    admobInterstitial.adSourceId = "";
                    admobInterstitial.adUnitId = "";
                    admobInterstitial.requestId = "";
                } else {
                    adapter = new InterstitialAdController(callbackBridge);
                }
                break;
            case 6:
                adapter = new PangleInterstitialAd(callbackBridge);
                break;
            case 11:
                adapter = new FacebookInterstitialAd(callbackBridge);
                break;
            case 14:
                adapter = new InterstitialAdapter2(callbackBridge);
                break;
            case 20:
                adapter = new FacebookInterstitialAd(callbackBridge);
                break;
            case 22:
                // Types 22 and 26 share InterstitialAdHolder with modes 0 and 1.
                adapter = new InterstitialAdHolder(callbackBridge, 0);
                break;
            case 26:
                adapter = new InterstitialAdHolder(callbackBridge, 1);
                break;
            case 60:
                adapter = new FacebookInterstitialAd(callbackBridge);
                break;
            case 99:
                adapter = new FacebookInterstitialAd(callbackBridge);
                break;
            // Types 11, 20, 60, 99 and any unlisted type all get FacebookInterstitialAd.
            default:
                adapter = new FacebookInterstitialAd(callbackBridge);
                break;
        }
        // The field is stored before loadAd so cancel or release during a pending load can reach
        // the adapter.
        this.adapter = adapter;
        adapter.loadAd(this.adInfo.unitId, map);
    }

    // releases the ad once it has expired or its adapter is no longer ready
    @Override
    public final boolean isExpired() {
        boolean expired = super.isExpired();
        if (expired) {
            BaseInterstitialAdapter adapter = this.adapter;
            if (adapter != null) {
                // An expired adapter is paused first, then released through the discard step
                // below.
                adapter.pause();
            }
        }
        boolean discard = true;
        if (!expired) {
            BaseInterstitialAdapter adapter2 = this.adapter;
            if (adapter2 != null ? !adapter2.isReady() : false) {
                discard = false;
            }
        }
        if (discard) {
            release();
        }
        return discard;
    }

    public final void release() {
        BaseInterstitialAdapter adapter = this.adapter;
        if (adapter != null) {
            // The adapter's own release is called before the reference is dropped; repeat calls
            // find null and skip it.
            adapter.release();
        }
        this.adapter = null;
        this.listener = null;
    }
}
