/*
 * Holds a native ad session built on AdData. sendEvent picks an adapter from the ad info's network
 * type, stores it, and starts a load through a DelegatingBridge that points back at this loader.
 * isExpired pauses the adapter on base expiry, decides whether to discard, and on discard calls
 * release, which destroys the adapter and drops the listener so later work finds neither. cancel
 * does nothing for this kind of ad.
 */
package app.ads5;

import java.util.HashMap;

import app.ads.listener.DelegatingBridge;

public final class ExpressLoader extends AdData {
    /**
     * Null before sendEvent and after release; isExpired treats a null adapter as a reason to
     * discard.
     */
    public BaseAdapter adapter;

    @Override
    public final void cancel() {
    }

    public ExpressLoader(AdInfo2 adInfo, double d, AdListener2 listener) {
        super(adInfo, d, listener);
    }

    @Override
    public final void sendEvent(HashMap map) {
        BaseAdapter adapter;
        int type = this.adInfo.networkType;
        // The bridge is built with code 20; the interstitial loader uses 19.
        DelegatingBridge callbackBridge = new DelegatingBridge(this, 20);

        // Types 11, 20, 60 and any unlisted type all get NativeAdHolder. Types 22 and 26 share
        // NativeAdAdapter with mode 1 and 0 respectively.
        switch (type) {
            case 4:
                adapter = new NativeAdLoader(callbackBridge);
                break;
            case 6:
                PangleNativeAdapter pangleNativeAdapter = new PangleNativeAdapter(callbackBridge);
                adapter = pangleNativeAdapter;
                pangleNativeAdapter.adUnitId = "";
                break;
            case 11:
                adapter = new NativeAdHolder(callbackBridge);
                break;
            case 14:
                adapter = new NativeAdViewBinder(callbackBridge);
                break;
            case 20:
                adapter = new NativeAdHolder(callbackBridge);
                break;
            case 22:
                adapter = new NativeAdAdapter(callbackBridge, 1);
                break;
            case 26:
                adapter = new NativeAdAdapter(callbackBridge, 0);
                break;
            case 60:
                adapter = new NativeAdHolder(callbackBridge);
                break;
            default:
                adapter = new NativeAdHolder(callbackBridge);
                break;
        }
        // The field is set before loadAd, so release or isExpired called while the load is pending
        // can still reach the adapter.
        this.adapter = adapter;
        adapter.loadAd(this.adInfo.unitId, map);
    }

    // releases the ad once it has expired or its adapter is no longer ready
    @Override
    public final boolean isExpired() {
        boolean expired = super.isExpired();
        if (expired) {
            BaseAdapter adapter = this.adapter;
            if (adapter != null) {
                // Pausing comes first; the discard step below then destroys the same adapter
                // through release.
                adapter.pause();
            }
        }
        // Same rule as the interstitial session, but with hasNoAd. A live session is kept only
        // when its adapter exists and hasNoAd returns false. Otherwise it is released and true is
        // returned.
        boolean discard = true;
        if (!expired) {
            BaseAdapter adapter2 = this.adapter;
            if (adapter2 != null ? !adapter2.hasNoAd() : false) {
                discard = false;
            }
        }
        if (discard) {
            release();
        }
        return discard;
    }

    /**
     * Safe to call again: a second call finds a null adapter and only clears the listener once
     * more.
     */
    public final void release() {
        BaseAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.destroy();
        }
        this.adapter = null;
        this.listener = null;
    }
}
