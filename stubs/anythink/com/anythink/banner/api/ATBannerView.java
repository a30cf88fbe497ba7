// Stand-in for the TopOn/AnyThink SDK (com.anythink.sdk:core, not served): a banner view; a load answers with a blank banner, shown once on screen.
package com.anythink.banner.api;

import android.content.Context;
import android.widget.FrameLayout;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATStub;
import com.anythink.core.api.ATStubAd;
import java.util.Map;

public class ATBannerView extends FrameLayout {
    private Ad ad = new Ad(null);
    private ATBannerExListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    private com.anythink.core.api.ATAdSourceStatusListener sourceListener;

    public void setPlacementId(String placementId) {
        ad = new Ad(placementId);
        ad.setAdSourceStatusListener(sourceListener);
    }

    public void setAdSourceStatusListener(com.anythink.core.api.ATAdSourceStatusListener l) {
        sourceListener = l;
        ad.setAdSourceStatusListener(l);
    }

    public void setLocalExtra(Map<String, Object> extra) { ad.setLocalExtra(extra); }

    public void setBannerAdListener(ATBannerExListener l) { listener = l; }

    public ATAdStatusInfo checkAdStatus() { return ad.checkAdStatus(); }

    /**
     * Every load here ends in onBannerLoaded and never in onBannerFailed, unlike the AnyThink SDK,
     * which fetches a banner over the network and can fail.
     */
    public void loadAd() {
        ATStub.post(() -> {
            ad.load();
            if (listener == null) return;
            listener.onBannerLoaded();
            if (isAttachedToWindow()) listener.onBannerShow(ad.checkAdStatus().getATTopAdInfo());
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null && ad.isAdReady()) listener.onBannerShow(ad.checkAdStatus().getATTopAdInfo());
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }

    private static final class Ad extends ATStubAd {
        Ad(String placementId) {
            super(placementId);
        }

        void load() { filled(); }
    }
}
