/*
 * Receives Pangle banner load results and forwards them to the owning PangleBannerAdapter.
 */
package app.ads5;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener;

public final class BannerLoadListener implements PAGBannerAdLoadListener {

    public final PangleBannerAdapter owner;

    public BannerLoadListener(String str, PangleBannerAdapter pangleBannerAdapter) {
        this.owner = pangleBannerAdapter;
    }

    @Override
    public final void onAdLoaded(PAGBannerAd pAGBannerAd) {
        // The ad is stored before notifyLoaded so that code reacting to the notice can already use
        // owner.bannerAd.
        this.owner.bannerAd = pAGBannerAd;
        this.owner.notifyLoaded();
    }

    @Override
    public final void onError(int i, String str) {
        this.owner.notifyError(i, str);
    }
}
