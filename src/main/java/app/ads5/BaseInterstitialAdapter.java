package app.ads5;

import android.app.Activity;

import java.util.HashMap;

import app.adcore.AdCallback;
import app.ads.listener.DelegatingBridge;

/**
 * adType is fixed at 2 for every subclass. reset does nothing unless it is overridden.
 */
public abstract class  BaseInterstitialAdapter extends AdCallback {
    public final int adType;

    public void reset(){};
    public BaseInterstitialAdapter(DelegatingBridge bridge) {
        super(bridge);
        adType = 2;
        format = adType;
    }

    /** Same as adType (the name the load gates of BaseAdapter subclasses use). */
    public final int format;

    public abstract void loadAd(String placementId, HashMap<String, Object> extras);

    public abstract boolean isReady();

    /** isReady under the name InterstitialAdHolder gives it. */
    public boolean hasNoAd() { return isReady(); }

    public abstract boolean showAd(Activity activity);

    public abstract void pause();

    public abstract void release();
}
