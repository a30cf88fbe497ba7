// Stand-in for the TradPlus SDK (com.tradplus.ads:tradplus, not served): banner view; a load answers with a blank banner, shown once on screen.
package com.tradplus.ads.open.banner;

import android.content.Context;
import android.widget.FrameLayout;
import com.tradplus.ads.open.TPAdBase;
import java.util.Map;

public class TPBanner extends FrameLayout {
    private final Ad ad = new Ad();
    private BannerAdListener listener;

    public TPBanner(Context context) {
        super(context);
    }

    public void setAdListener(BannerAdListener l) { listener = l; }

    public void setCustomParams(Map<String, Object> params) { ad.setCustomParams(params); }

    public void setDefaultConfig(String unitId, String config) { ad.setDefaultConfig(config); }

    public void setAutoLoadCallback(boolean auto) { ad.setAutoLoadCallback(auto); }

    public void setAllAdLoadListener(com.tradplus.ads.open.LoadAdEveryLayerListener l) { ad.setAllAdLoadListener(l); }

    public boolean isReady() { return ad.isReady(); }

    /** The banner is added to a container by the app, not shown automatically after load. */
    public void closeAutoShow() { autoShow = false; }

    private boolean autoShow = true;

    public void loadAd(String unitId) {
        ad.unit(unitId);
        ad.load(() -> {
            if (listener == null) return;
            listener.onAdLoaded(ad.info());
            if (isAttachedToWindow()) listener.onAdImpression(ad.info());
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoShow && listener != null && ad.isReady()) listener.onAdImpression(ad.info());
    }

    /** Shows the loaded banner (after closeAutoShow): it reports its impression. */
    public void showAd() {
        if (listener != null && ad.isReady()) listener.onAdImpression(ad.info());
    }

    public void onDestroy() {
        ad.onDestroy();
        listener = null;
        removeAllViews();
    }

    private static final class Ad extends TPAdBase {
        Ad() {
            super(null);
        }

        void unit(String id) { unitId = id; }

        @Override
        protected void load(Runnable r) { super.load(r); }

        @Override
        protected com.tradplus.ads.base.bean.TPAdInfo info() { return super.info(); }
    }
}
