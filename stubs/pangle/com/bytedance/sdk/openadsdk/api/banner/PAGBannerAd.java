// Stand-in for the Pangle SDK (com.pangle.global:pag-sdk, not served): a blank Banner ad; a load answers onAdLoaded, nothing goes to the network.
package com.bytedance.sdk.openadsdk.api.banner;

import com.bytedance.sdk.openadsdk.api.PAGStub;

public class PAGBannerAd extends PAGStub {
    public static void loadAd(String placementId, PAGBannerRequest request, PAGBannerAdLoadListener listener) {
        PAGStub.post(() -> listener.onAdLoaded(new PAGBannerAd()));
    }

    private android.view.View view;

    /** Shown once the banner view is on screen. */
    public void setAdInteractionListener(PAGBannerAdInteractionListener l) {
        listen(l);
    }

    /** A blank view; the banner reports shown when it is attached. */
    public android.view.View getBannerView() {
        if (view == null && context != null) {
            view = new android.widget.FrameLayout(context);
            view.addOnAttachStateChangeListener(new android.view.View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(android.view.View v) {
                    if (listener != null) listener.onAdShowed();
                }

                @Override
                public void onViewDetachedFromWindow(android.view.View v) {
                }
            });
        }
        return view;
    }

    /** Releases the banner: no more events, the view is dropped. */
    public void destroy() {
        listener = null;
        view = null;
    }
}
