/*
 * Handles the crosspro configuration step that comes before loading a reward video ad. On error,
 * and only if the ad has a listener, it records start and load-end tracking events and then
 * reports the failure to that listener. On success it records the ad id and ad source, sends a
 * load-start event and starts the resource load, passing a RewardLoadListener that reports back to
 * the same ad's listener.
 */
package app.rewardvideo;

import com.tradplus.ads.base.common.TPDataManager;
import com.tradplus.ads.base.common.TPError;
import com.tradplus.ads.base.event.TPPushCenter;
import com.tradplus.ads.network.CPErrorUtil;
import com.tradplus.ads.pushcenter.event.EventSendMessageUtil;
import com.tradplus.ads.pushcenter.event.request.EventLoadEndRequest;
import com.tradplus.ads.pushcenter.event.utils.EventPushMessageUtils;
import com.tradplus.ads.pushcenter.utils.RequestUtils;
import com.tradplus.crosspro.manager.CPAdConfigController;
import com.tradplus.crosspro.manager.CPAdManager;
import com.tradplus.crosspro.network.rewardvideo.CPRewardVideoAd;

/**
 * Holds only the ad, so every callback reads the ad's listener and ids at the moment it runs.
 */
public final class RewardConfigListener implements CPAdConfigController.OnConfigListener {
    public final CPRewardVideoAd ad;

    public RewardConfigListener(CPRewardVideoAd rewardVideoAd) {
        this.ad = rewardVideoAd;
    }

    @Override
    public final void onError(int i, String str) {
        // With no listener the whole error path is skipped, so no tracking events are sent either.
        if (this.ad.cpRewardVideoAdListener != null) {
            EventSendMessageUtil.getInstance().sendOpenAPIStart(this.ad.getContext(), "", this.ad.adSourceId, "");
            EventSendMessageUtil.getInstance().sendLoadAdNetworkStart(this.ad.getContext(), this.ad.campaignId, this.ad.adSourceId);
            EventLoadEndRequest eventLoadEndRequest = new EventLoadEndRequest(this.ad.getContext(), EventPushMessageUtils.EventPushStats.EV_LOAD_AD_END.getValue());
            eventLoadEndRequest.setCampaign_id(this.ad.campaignId);
            eventLoadEndRequest.setAsu_id(this.ad.adSourceId);
            eventLoadEndRequest.setError_code(TPError.parseErrorCode(i));
            // The load time is countRuntime's result for this request's creation time, turned into
            // a string by concatenation.
            eventLoadEndRequest.setLoad_time("" + RequestUtils.getInstance().countRuntime(eventLoadEndRequest.getCreateTime()));
            TPPushCenter.getInstance().saveCrossEvent(eventLoadEndRequest);
            // The listener receives a code built from both the raw code and the message, not the
            // parsed code stored in the event.
            this.ad.cpRewardVideoAdListener.onInterstitialFailed(CPErrorUtil.getErrorCode(i, str));
        }
    }

    @Override
    public final void onSuccess(String s) {
        // The ad id comes from the config the manager now holds for this campaign, so it must be
        // read after the config step has succeeded.
        this.ad.mAdId = CPAdManager.getInstance(this.ad.getContext()).getCpAdConfig(this.ad.campaignId).getAd_id();
        TPDataManager.getInstance().putIds(this.ad.adSourceId);
        EventSendMessageUtil.getInstance().sendLoadAdNetworkStart(this.ad.getContext(), this.ad.campaignId, this.ad.adSourceId);
        // RewardLoadListener keeps this object and reaches the ad through it to report the load
        // result.
        CPAdManager.getInstance(this.ad.getContext()).load(this.ad.campaignId, new RewardLoadListener(this), this.ad.adSourceId);
    }
}
