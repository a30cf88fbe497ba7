// Stand-in for the Mintegral SDK (com.mbridge.msdk.oversea, not served): a banner view; a load answers with a blank banner.
package com.mbridge.msdk.out;

import android.content.Context;
import android.widget.FrameLayout;

public class MBBannerView extends FrameLayout {
    private MBridgeIds ids;
    private BannerSize size;
    private int refreshTime;
    private boolean closeButton;
    private BannerAdListener listener;

    public MBBannerView(Context context) {
        super(context);
    }

    public void init(BannerSize size, String placementId, String unitId) {
        this.size = size;
        ids = new MBridgeIds(placementId, unitId, null);
    }

    public void setRefreshTime(int seconds) { refreshTime = seconds; }

    public void setAllowShowCloseBtn(boolean allow) { closeButton = allow; }

    public void setBannerAdListener(BannerAdListener l) { listener = l; }

    /**
     * Unlike the real SDK, no request is made: a posted callback reports success and an
     * impression, whatever the size or ids.
     */
    public void load() {
        MBStub.post(() -> {
            if (listener == null) return;
            listener.onLoadSuccessed(ids);
            listener.onLogImpression(ids);
        });
    }

    public void loadFromBid(String token) { load(); }

    public void release() {
        listener = null;
        removeAllViews();
    }
}
