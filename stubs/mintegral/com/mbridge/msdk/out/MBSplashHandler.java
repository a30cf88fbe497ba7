// Stand-in for the Mintegral SDK (com.mbridge.msdk.oversea, not served): splash ad; a preload answers with a blank ad, a show reports shown then dismissed.
package com.mbridge.msdk.out;

import android.view.View;
import android.view.ViewGroup;

public class MBSplashHandler {
    private final MBridgeIds ids;
    private long timeout;
    private MBSplashLoadListener loadListener;
    private MBSplashShowListener showListener;
    private boolean ready;

    public MBSplashHandler(String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId, null);
    }

    public void setLoadTimeOut(long seconds) { timeout = seconds; }

    public void setSplashLoadListener(MBSplashLoadListener l) { loadListener = l; }

    public void setSplashShowListener(MBSplashShowListener l) { showListener = l; }

    public void preLoad() {
        MBStub.post(() -> {
            ready = true;
            if (loadListener != null) loadListener.onLoadSuccessed(ids, 1);
        });
    }

    public void preLoadByToken(String token) { preLoad(); }

    public boolean isReady() { return ready; }

    public boolean isReady(String token) { return ready; }

    /** The logo view is placed over the splash at x, y. */
    public void setLogoView(View logo, int x, int y) {
        logo.setX(x);
        logo.setY(y);
    }

    public void show(ViewGroup container) {
        ready = false;
        MBStub.post(() -> {
            if (showListener == null) return;
            showListener.onShowSuccessed(ids);
            showListener.onDismiss(ids, 1);
        });
    }

    public void show(ViewGroup container, String token) { show(container); }

    public void onDestroy() {
        loadListener = null;
        showListener = null;
    }
}
