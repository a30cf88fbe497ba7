// Stand-in for the TopOn/AnyThink SDK (com.anythink.sdk:core, not served): common part of the ad objects (listeners, local extras, status); not an SDK class.
package com.anythink.core.api;

import java.util.HashMap;
import java.util.Map;

public abstract class ATStubAd {
    protected final String placementId;
    protected ATAdSourceStatusListener sourceListener;
    protected final Map<String, Object> localExtra = new HashMap<>();
    protected boolean ready;

    protected ATStubAd(String placementId) {
        this.placementId = placementId;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener l) { sourceListener = l; }

    public void setLocalExtra(Map<String, Object> extra) {
        if (extra != null) localExtra.putAll(extra);
    }

    public boolean isAdReady() { return ready; }

    public ATAdStatusInfo checkAdStatus() { return ATStub.status(ready, placementId); }

    protected ATAdInfo info() { return new ATAdInfo(placementId); }

    /** A load: the blank source is attempted and filled, then ready. */
    protected void filled() {
        ATAdInfo i = info();
        if (sourceListener != null) {
            sourceListener.onAdSourceAttempt(i);
            sourceListener.onAdSourceLoadFilled(i);
        }
        ready = true;
    }
}
