// Stand-in for the Pangle SDK (com.pangle.global:pag-sdk, not served): the assets of a native ad; a blank ad has none (its media view is empty).
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.view.View;
import android.widget.FrameLayout;
import com.bytedance.sdk.openadsdk.api.PAGStub;

public class PAGNativeAdData {
    public String getTitle() { return null; }

    public String getDescription() { return null; }

    public String getButtonText() { return null; }

    public PAGImageItem getIcon() { return null; }

    public View getMediaView() {
        View v = new FrameLayout(PAGStub.context);
        v.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
        return v;
    }
}
