/*
 * Loads a Meta Audience Network native ad with its bid payload, then on show fills the
 * AdContainer's title, description and call-to-action views, puts new MediaViews in its media and
 * icon slots and attaches it to the host container. loadAd must come first: showNative, hasNoAd
 * and destroy all work on the nativeAd field it sets, and destroy clears it again. A missing app
 * context or a throwing load is reported through notifyLoadFailed instead of reaching the caller.
 */
package app.ads5;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.HashMap;

import app.ads.listener.DelegatingBridge;
import app.views.AdContainer;

/**
 * The Meta Audience Network native ad of a native session (networks 11, 20, 60 and the default).
 * Its events arrive through NativeAdCallbackAdapter; a show binds the texts and the media into the
 * AdContainer and registers the container for clicks.
 */
public final class NativeAdHolder extends BaseAdapter {
    /**
     * Null before the first load and after destroy; hasNoAd stays true until the SDK reports this
     * ad as loaded.
     */
    public NativeAd nativeAd;

    public NativeAdHolder(DelegatingBridge bridge) {
        super(bridge);
    }

    /** The bid payload ("B6LXTII9w") comes with the load; a missing one is sent as the text "null". */
    @Override
    public final void loadAd(String placementId, HashMap extras) {
        Context context = SdkGlobals.getAppContext();
        if (context == null) {
            notifyLoadFailed(-10008, "ERROR_LOAD_NULL");
            return;
        }
        NativeAd ad = new NativeAd(context, placementId);
        // Stored before the request goes out, so destroy can release an ad whose load is still
        // pending.
        this.nativeAd = ad;
        try {
            ad.loadAd(ad.buildLoadAdConfig().withBid(String.valueOf(extras.get("B6LXTII9w"))).withAdListener(new NativeAdCallbackAdapter(this)).build());
        } catch (Throwable e) {
            notifyLoadFailed(-10007, "ERROR_LOAD_EXCEPTION");
        }
    }

    @Override
    public final boolean showNative(ViewGroup container, AdContainer adContainer) {
        NativeAd ad = this.nativeAd;
        // Leaves every view untouched when nothing is loaded or there is no container to bind
        // into.
        if (ad == null || !ad.isAdLoaded() || adContainer == null) {
            return false;
        }
        try {
            setText(adContainer.getTitleView(), ad.getAdHeadline());
            setText(adContainer.getDescView(), ad.getAdBodyText());
            setText(adContainer.getCallToActionView(), ad.getAdCallToAction());
            MediaView media = new MediaView(adContainer.getContext());
            ViewGroup mediaSlot = adContainer.getMediaView();
            if (mediaSlot != null) {
                // Each slot is emptied first, so repeated shows replace the earlier MediaView
                // instead of stacking them; -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
                mediaSlot.removeAllViews();
                mediaSlot.addView(media, new ViewGroup.LayoutParams(-1, -2));
            }
            MediaView icon = new MediaView(adContainer.getContext());
            ViewGroup iconSlot = adContainer.getAdIconView();
            if (iconSlot != null) {
                iconSlot.removeAllViews();
                iconSlot.addView(icon, new ViewGroup.LayoutParams(-1, -1));
            }
            // Only the call-to-action view is clickable; without one the list stays empty.
            ArrayList<View> clickable = new ArrayList<>();
            if (adContainer.getCallToActionView() != null) {
                clickable.add(adContainer.getCallToActionView());
            }
            ad.registerViewForInteraction(adContainer, media, icon, clickable);
            // The ad view is moved into the host only while it has no parent; an already attached
            // one stays where it is.
            if (container != null && adContainer.getParent() == null) {
                container.removeAllViews();
                container.addView(adContainer);
            }
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Null and views that are not TextViews are left unchanged.
     */
    private static void setText(View view, String text) {
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    /** Like the other adapters: true when there is no loaded ad to show. */
    @Override
    public final boolean hasNoAd() {
        return this.nativeAd == null || !this.nativeAd.isAdLoaded();
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void destroy() {
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }
        this.nativeAd = null;
    }
}
