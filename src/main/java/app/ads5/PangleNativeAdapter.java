/*
 * Loads and renders a Pangle native ad into the app's AdContainer. loadAd takes a bidding load
 * when extras carry a non-empty ad string under the first key, else a plain load that passes along
 * any AdInfo2 found under "ad_info". showNative works only once nativeAd is non-null; it fills
 * title, description, call-to-action, media and icon views from the ad data, registers clickable
 * and creative views with an impression tracker, and places the container into the host view
 * group. destroy disables and drops the tracker and the ad.
 */
package app.ads5;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGImageItem;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdData;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest;

import java.util.ArrayList;
import java.util.HashMap;

import app.ads5.AdInfo2;
import app.ads.listener.DelegatingBridge;
import app.adhost.AdHost;
import app.json.writer.ImpressionTracker;
import app.views.AdContainer;

public final class PangleNativeAdapter extends BaseAdapter {

    public PAGNativeAd nativeAd;
    public String adUnitId;
    public ImpressionTracker impressionTracker;

    public PangleNativeAdapter(DelegatingBridge bridge) {
        super(bridge);
    }

    @Override
    public void loadAd(String adUnitId, HashMap extras) {
        this.adUnitId = adUnitId;
        // A value whose toString is empty, e.g. "", falls through to the plain load just like a
        // missing value.
        Object adm = extras.get("B6LXTII9w");
        if (adm != null) {
            String admStr = adm.toString();
            if (admStr != null && admStr.length() > 0) {
                PAGNativeRequest request = new PAGNativeRequest();
                Object adm2 = extras.get("B6LXTII9w");
                String adStr = adm2 != null ? adm2.toString() : null;
                if (adStr == null) {
                    adStr = "";
                }

                request.setAdString(adStr);
                PAGNativeAd.loadAd(adUnitId, request, new NativeLoadListener(adUnitId, this));
                return;
            }
        }
        // Any ad_info value that is not an AdInfo2, null included, is passed on as null.
        Object adInfo = extras.get("ad_info");
        PAGNativeAd.loadAd(adUnitId, new PAGNativeRequest(), new AdInfoLoadListener(adUnitId, this, adInfo instanceof AdInfo2 ? (AdInfo2) adInfo : null));
    }

    @Override
    public boolean hasNoAd() {
        return false;
    }

    @Override
    public boolean showNative(ViewGroup container, AdContainer adContainer) {
        Context context = adContainer.getContext();
        // Without a context or a loaded ad no view is touched and false is returned.
        if (context == null || this.nativeAd == null) {
            return false;
        }
        // Each show makes a new tracker that replaces the previous one; it is enabled before
        // rendering and only destroy turns it off.
        ImpressionTracker impressionTracker = new ImpressionTracker();
        impressionTracker.owner= this;
        this.impressionTracker = impressionTracker;


        try {
            impressionTracker.enabled = true;

            PAGNativeAd ad = this.nativeAd;


            PAGNativeAdData nativeAdData = ad.getNativeAdData();
            View titleView = adContainer.getTitleView();
            // instanceof already rules out null; a view that is not a TextView is left as it is.
            if (titleView != null && titleView instanceof TextView) {

                TextView textView = (TextView) titleView;

                String title = nativeAdData.getTitle();
                textView.setText(title);
            }
            View descView = adContainer.getDescView();
            if (descView != null && descView instanceof TextView) {
                TextView textView = (TextView) descView;
                String description = nativeAdData.getDescription();
                textView.setText(description);
            }
            View callView = adContainer.getCallToActionView();
            if (callView != null && callView instanceof TextView) {
                TextView textView = (TextView) callView;
                String buttonText = nativeAdData.getButtonText();
                textView.setText(buttonText);
            }

            // The ad's media view is set to wrap-content (-2) and added at match-parent width
            // (-1), centered by rule 13 (CENTER_IN_PARENT); a null media view or null layout
            // params throws and is caught below.
            ViewGroup mediaView = adContainer.getMediaView();
            if (mediaView != null) {
                mediaView.removeAllViews();
                View mediaView2 = nativeAdData.getMediaView();
                ViewGroup.LayoutParams params = mediaView2.getLayoutParams();
                params.width = -2;
                params.height = -2;
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
                layoutParams.addRule(13);
                mediaView.addView(mediaView2, layoutParams);
            }

            PAGImageItem logo = nativeAdData.getIcon();
            if (logo != null) {
                // The icon view must be a ViewGroup; its children are cleared and a full-size
                // ImageView is added, into which Glide loads the icon URL as a bitmap
                // asynchronously.
                ViewGroup iconGroup = (ViewGroup) adContainer.getAdIconView();
                if (iconGroup != null) {
                    iconGroup.removeAllViews();
                    ImageView imageView = new ImageView(adContainer.getContext());
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
                    imageView.setLayoutParams(layoutParams);
                    iconGroup.addView(imageView);
                    com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(imageView);
                    String url = logo.getImageUrl();



                    requestManager.asBitmap()
                            .load(url).into(imageView);
                }
            }

            // Clickable views, each only if present: call-to-action, icon, media, title and
            // description.
            ArrayList<View> clickViews = new ArrayList();
            View callView2 = adContainer.getCallToActionView();
            if (callView2 != null) {
                clickViews.add(callView2);
            }
            View logoView = (View) adContainer.getAdIconView();
            if (logoView != null) {
                clickViews.add(logoView);
            }
            View mediaView6 = adContainer.getMediaView();
            if (mediaView6 != null) {

                clickViews.add(mediaView6);
            }
            View titleView2 = adContainer.getTitleView();
            if (titleView2 != null) {
                clickViews.add(titleView2);
            }
            View descView2 = adContainer.getDescView();
            if (descView2 != null) {
                clickViews.add(descView2);
            }



            // Creative views are the whole container plus the call-to-action, which therefore sits
            // in both lists.
            ArrayList<View> creatives = new ArrayList();
            creatives.add(adContainer);
            View callView3 = adContainer.getCallToActionView();
            if (callView3 != null) {
                creatives.add(callView3);
            }
            // The AdHost built from the tracker and a fixed 22 serves as the interaction listener
            // for the registered views.
            ad.registerViewForInteraction(adContainer, clickViews, creatives, null,  new AdHost(this.impressionTracker, 22));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
            layoutParams.addRule(17);
            // The host's old children are removed so only this ad shows; addView throws if
            // adContainer already has a parent, which the catch turns into false.
            container.removeAllViews();
            container.addView(adContainer, layoutParams);
            return true;
        } catch (Throwable th) {
            th.printStackTrace();
            return false;
        }
    }

    @Override
    public void pause() {
    }

    @Override
    public void destroy() {
        // Disabling the tracker reaches the instance still held by the registered AdHost; with
        // nativeAd cleared, a later showNative returns false until a new ad is set.
        ImpressionTracker impressionTracker = this.impressionTracker;
        if (impressionTracker != null) {
            impressionTracker.enabled = false;
        }
        this.impressionTracker = null;
        this.nativeAd=null;
    }
}
