// Stand-in for the Mintegral SDK (com.mbridge.msdk.oversea, not served): native ads; a load answers with one blank campaign.
package com.mbridge.msdk.out;

import android.content.Context;
import android.view.View;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MBNativeHandler {
    private final Map<String, Object> properties;
    private NativeListener.NativeAdListener listener;

    public MBNativeHandler(Map<String, Object> properties, Context context) {
        this.properties = properties;
    }

    public static Map<String, Object> getNativeProperties(String placementId, String unitId) {
        Map<String, Object> m = new HashMap<>();
        m.put("placement_id", placementId);
        m.put("unit_id", unitId);
        return m;
    }

    public void setAdListener(NativeListener.NativeAdListener l) { listener = l; }

    /**
     * Unlike the real SDK, nothing goes to the network: the listener gets one blank Campaign with
     * template 0.
     */
    public void load() {
        MBStub.post(() -> {
            if (listener != null) listener.onAdLoaded(Collections.singletonList(new Campaign()), 0);
        });
    }

    /** The campaign is on screen: one impression. */
    public void registerView(View view, Campaign campaign) {
        MBStub.post(() -> {
            if (listener != null) listener.onLoggingImpression(0);
        });
    }

    public void release() { listener = null; }
}
