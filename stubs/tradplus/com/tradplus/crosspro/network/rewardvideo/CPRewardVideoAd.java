// Stand-in for the TradPlus SDK (com.tradplus.ads:tradplus, not served): a cross-promotion rewarded ad.
package com.tradplus.crosspro.network.rewardvideo;

import android.content.Context;
import com.tradplus.ads.base.common.TPError;
import com.tradplus.crosspro.network.base.CPBaseAd;
import com.tradplus.crosspro.network.base.CPError;

public class CPRewardVideoAd extends CPBaseAd {
    public String mAdId;
    public Listener cpRewardVideoAdListener;

    public CPRewardVideoAd(Context context, String campaignId, String adSourceId) {
        super(context, campaignId, adSourceId);
    }

    /** The events of a cross-promotion rewarded ad. */
    public interface Listener {
        void onInterstitialLoaded();

        void onInterstitialFailed(TPError error);

        void onInterstitialShown();

        void onInterstitialClicked();

        void onInterstitialDismissed();

        void onRewarded();

        void onVideoAdPlayStart();

        void onVideoAdPlayEnd();

        void onVideoShowFailed(CPError error);
    }
}
