// Stand-in for the TradPlus SDK (com.tradplus.ads:tradplus, not served): native ad; a load answers with a blank ad, a show renders it through the app's renderer.
package com.tradplus.ads.open.nativead;

import android.content.Context;
import android.view.ViewGroup;
import com.tradplus.ads.base.adapter.nativead.TPNativeAdView;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.open.TPAdBase;

public class TPNative extends TPAdBase {
    private NativeAdListener listener;

    public TPNative(Context context, String unitId) {
        super(unitId);
    }

    public void setAdListener(NativeAdListener l) { listener = l; }

    public void loadAd() {
        load(() -> {
            if (listener != null) listener.onAdLoaded(info(), new TPBaseAd());
        });
    }

    public void showAd(ViewGroup container, TPNativeAdRender render, String sceneId) {
        if (!ready) return;
        ready = false;
        render.createAdLayoutView();
        ViewGroup view = render.renderAdView(new TPNativeAdView());
        container.removeAllViews();
        if (view != null) container.addView(view);
        if (listener != null) listener.onAdImpression(info());
    }
}
