/*
 * Receives Pangle native ad load results and forwards them to the owning PangleNativeAdapter,
 * treating a null ad as a failed load.
 */
package app.ads5;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener;

public final class NativeLoadListener implements PAGNativeAdLoadListener {

    public final PangleNativeAdapter owner;

    public NativeLoadListener(String str, PangleNativeAdapter pangleNativeAdapter) {
        this.owner = pangleNativeAdapter;
    }

    @Override
    public final void onAdLoaded(PAGNativeAd pAGNativeAd) {
        this.owner.nativeAd = pAGNativeAd;
        PangleNativeAdapter pangleNativeAdapter = this.owner;
        // A successful callback that carries no ad is reported as error -1, so the owner never
        // gets a loaded notice without an ad.
        if (pAGNativeAd == null) {
            pangleNativeAdapter.notifyError(-1, "feedAdListener loaded success .but ad no fill ");
        } else {
            pangleNativeAdapter.notifyLoaded();
        }
    }

    @Override
    public final void onError(int i, String str) {
        this.owner.notifyError(i, str);
    }
}
