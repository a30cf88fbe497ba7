package app.ads5;

import android.app.Activity;
import android.view.ViewGroup;

import app.adcore.AdCallback;
import app.adhost.AdHost;
import app.ads.listener.DelegatingBridge;
import app.views.AdContainer;

import java.util.HashMap;

/**
 * The constructor used fixes format: AdHost gives 5, AdHost with a flag gives 4, LoadHost gives 1
 * and DelegatingBridge gives 3. The boolean flag is not stored.
 */
public abstract class BaseAdapter extends AdCallback {
    public final int format;

    public abstract void destroy();

    public abstract boolean hasNoAd();

    /** A format this adapter does not load fails at once. */
    public void loadAd(String p0, HashMap<String, Object> p1) {
        notifyLoadFailed(-10003, "ERROR_NOT_SUPPORTED_FORMAT");
    }

    public abstract void pause();

    /** The session holding this adapter expired: the SDK's cached ad is dropped as on reset. */
    public void onExpire() {
        reset();
    }

    /** Same as hasNoAd: true when no usable ad is held. */
    public boolean isInvalid() {
        return hasNoAd();
    }

    public boolean showBanner(Activity p0, ViewGroup p1) {
        return false;
    }

    public boolean showInterstitial(Activity p0) {
        return false;
    }

    public boolean showNative(ViewGroup p0, AdContainer p1) {
        return false;
    }

    /** Starts loading unitId with the session's parameters (same as loadAd). */
    public final void load(String unitId, HashMap map) {
        loadAd(unitId, map);
    }

    /**
     * Does nothing by default; subclasses may override it.
     */
    public void reset() {
    }

    public BaseAdapter(AdHost host) {
        super(host);
        this.format = 5;
    }

    /** Formats shown by showAd (banners) load there; the others fail at once. */
    public void showAd(String p0, boolean p1, HashMap<String, Object> p2) {
        notifyLoadFailed(-10003, "ERROR_NOT_SUPPORTED_FORMAT");
    }

    /** showAd under the name PangleBannerAdapter gives it. */
    public void loadAd(String p0, boolean p1, HashMap p2) {
        showAd(p0, p1, p2);
    }

    public BaseAdapter(AdHost host, boolean z) {
        super(host);
        this.format = 4;
    }

    public BaseAdapter(AdHostContext loadHost) {
        super(loadHost);
        this.format = 1;
    }

    /** The network answered the load with a failure: the adapter's loading state ends here. */
    public static void cancelTimeout(AdCallback adapter) {
        AdCallback.resetLoading(adapter);
    }

    public BaseAdapter(DelegatingBridge delegatingBridge) {
        super(delegatingBridge);
        this.format = 3;
    }
}
