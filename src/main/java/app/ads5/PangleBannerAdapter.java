/*
 * Loads and shows Pangle 320x50 banners. showAd only forwards to loadAd, which takes one of two
 * paths. A non-empty config value under "B6LXTII9w" is sent as the request's ad string with a
 * BannerLoadListener. Otherwise a plain request goes out with a PangleBannerLoadListener that also
 * receives any AdInfo2 stored under "ad_info". showBanner works only once bannerAd is non-null,
 * and destroy hands cleanup to a coroutine on the main dispatcher.
 */
package app.ads5;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize;

import java.util.HashMap;

import app.ads.listener.DelegatingBridge;
import app.ads5.AdInfo2;

public final class PangleBannerAdapter extends BaseAdapter {
    public PAGBannerAd bannerAd;
    public boolean shown;

    public PangleBannerAdapter(final AdHostContext adHostContext) {
        super(adHostContext);
    }

    /** The banner load starts from BaseAdapter.showAd. */
    @Override
    public final void showAd(String placementId, boolean isFinalLevel, HashMap<String, Object> config) {
        loadAd(placementId, isFinalLevel, config);
    }

    @Override
    public final void loadAd(String placementId, boolean isFinalLevel, HashMap config) {
        Object obj = config.get("B6LXTII9w");
        if (obj != null) {
            String adStringValue = obj.toString();
            // A value whose text is empty falls through to the plain request, as does a missing
            // key.
            if (adStringValue != null && adStringValue.length() > 0) {
                PAGBannerRequest pagBanner = new PAGBannerRequest(PAGBannerSize.BANNER_W_320_H_50);
                Object adString = config.get("B6LXTII9w");
                String adStringText;
                if (adString == null || (adStringText = adString.toString()) == null) {
                    adStringText = "";
                }
                pagBanner.setAdString(adStringText);
                PAGBannerAd.loadAd(placementId, pagBanner, new BannerLoadListener(placementId, this));
                return;
            }
        }
        Object adInfo = config.get("ad_info");
        // A value under ad_info that is not an AdInfo2 is treated as absent, and null is passed.
        AdInfo2 info = adInfo instanceof AdInfo2 ? (AdInfo2) adInfo : null;
        PAGBannerAd.loadAd(placementId, new PAGBannerRequest(PAGBannerSize.BANNER_W_320_H_50), new PangleBannerLoadListener(placementId, this, info));
    }

    @Override
    public final boolean showBanner(Activity activity, ViewGroup adContainer) {
        PAGBannerAd localBannerAd = this.bannerAd;
        if (localBannerAd != null) {
            // shown is set before the view is attached, marking this banner as displayed.
            this.shown = true;

            // Interaction callbacks are routed back to this adapter through a DelegatingBridge.
            localBannerAd.setAdInteractionListener(new DelegatingBridge(this, 22));
            RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(-1,-2);
            containerParams.addRule(17);
            // Earlier content of the container is removed, so only this banner is shown.
            adContainer.removeAllViews();
            localBannerAd = this.bannerAd;
            adContainer.addView(localBannerAd != null ? localBannerAd.getBannerView() : null);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void destroy() {
        kotlinx.coroutines.GlobalScope scope = kotlinx.coroutines.GlobalScope.INSTANCE;
        kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        // Cleanup runs as an AdapterJob in GlobalScope on the main dispatcher, so it is not tied
        // to any caller scope and destroy returns before it finishes.
        coroutines.CoroutineLauncher.launch(scope, kotlinx.coroutines.Dispatchers.getMain(), null, new mediation.AdapterJob(4, this, null), 2);
    }

    @Override
    public final boolean hasNoAd() {
        return false;
    }

    @Override
    public final void pause() {
    }
}
