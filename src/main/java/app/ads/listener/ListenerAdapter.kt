package app.ads.listener

import app.ads.AdInfo
import app.ads.BucketKey
import app.ads5.AdCallback
import app.ads5.AdState
import app.ads5.AdInfo2 as AdItem
import app.ads5.LossReason
import com.bytedance.sdk.openadsdk.api.PAGClientBidding
import app.ads5.BaseAdLoader
import app.ads5.NativeAdViewBinder
import app.tasks.AdRewardInfo
import app.weather.callback.WeatherListener
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener
import com.mbridge.msdk.out.Campaign
import com.mbridge.msdk.out.Frame
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.NativeListener
import com.mbridge.msdk.out.RewardInfo
import java.util.concurrent.atomic.AtomicInteger

/**
 * One listener object for several callers; [kind] picks the role and what [target] holds:
 * 0 a load result callback `(Boolean) -> Unit` (as WeatherListener), 17 the Mintegral interstitial
 * listener of a BaseAdLoader, 18 the Mintegral native listener of a NativeAdViewBinder, 21 the
 * Pangle interstitial interaction listener of a BaseAdLoader, 19/20/22 the source of a bid result
 * (target = the bidding ad or callback id), 25 an AtomicInteger scope counter, 10 a WebView
 * provider boundary set by the caller.
 */
class ListenerAdapter(@JvmField var target: Any?, @JvmField val kind: Int) :
    WeatherListener, AdCallback, NewInterstitialListener, NativeListener.NativeAdListener, PAGInterstitialAdInteractionListener {

    /** Placement id of a load callback (kind 0). */
    @JvmField
    var adId: String = ""

    /** Load callback of [adId]: [callback], if any, gets true when the ad loaded, false otherwise. */
    constructor(adId: String, callback: ((Boolean) -> Unit)?) : this(callback, 0) {
        this.adId = adId
    }

    /** Kind 25 starts its counter at 1 (scope active); other kinds start empty. */
    constructor(kind: Int) : this(if (kind == 25) AtomicInteger(1) else null, kind)

    /** Starts empty; the caller sets [target]. */
    constructor(kind: Int, @Suppress("UNUSED_PARAMETER") flag: Boolean) : this(null, kind)

    @Suppress("UNCHECKED_CAST")
    private fun result(loaded: Boolean) {
        if (kind == 0) (target as ((Boolean) -> Unit)?)?.invoke(loaded)
    }

    private val loader: BaseAdLoader get() = target as BaseAdLoader

    override fun onWeatherUpdate(key: BucketKey?, adInfo: AdInfo?, rewardInfo: AdRewardInfo?) = result(key != BucketKey.OM_FAILED)

    override fun onWeatherFailure(key: BucketKey?, adInfo: AdInfo?, rewardInfo: AdRewardInfo?) = result(false)

    override fun onCancel() = result(false)

    // Mintegral interstitial (kind 17). Campaign data, video end, reward close and end card carry
    // nothing the loader tracks.
    override fun onLoadCampaignSuccess(ids: MBridgeIds?) {}

    override fun onResourceLoadSuccess(ids: MBridgeIds?) = loader.notifyLoaded()

    override fun onResourceLoadFail(ids: MBridgeIds?, message: String?) = loader.notifyLoadFailed(100, message)

    override fun onAdShow(ids: MBridgeIds?) = loader.notifyShown()

    override fun onAdClose(ids: MBridgeIds?, info: RewardInfo?) = loader.notifyClosed(0)

    override fun onShowFail(ids: MBridgeIds?, message: String?) = loader.notifyShowFailed(100, message)

    override fun onAdClicked(ids: MBridgeIds?) = loader.notifyClicked()

    override fun onVideoComplete(ids: MBridgeIds?) {}

    override fun onAdCloseWithNIReward(ids: MBridgeIds?, info: RewardInfo?) {}

    override fun onEndcardShow(ids: MBridgeIds?) {}

    // Mintegral native (kind 18); frames are not used.
    override fun onAdLoaded(campaigns: MutableList<Campaign>?, template: Int) {
        val binder = target as NativeAdViewBinder
        binder.campaigns = campaigns
        if (campaigns.isNullOrEmpty()) binder.notifyLoadFailed(-1, "no fill") else binder.notifyLoaded()
    }

    override fun onAdLoadError(message: String?) = (target as NativeAdViewBinder).notifyLoadFailed(100, message)

    override fun onAdClick(campaign: Campaign?) = (target as NativeAdViewBinder).notifyClicked()

    override fun onAdFramesLoaded(frames: MutableList<Frame>?) {}

    override fun onLoggingImpression(adSourceType: Int) = (target as NativeAdViewBinder).notifyImpression()

    // Bid result source (kinds 19/20/22): a win or a loss goes to the Pangle ad that bid, if any.
    override fun onAdUpdated(item: AdItem?) {
        (target as? PAGClientBidding)?.win(item?.price)
    }

    override fun onAdReplaced(previous: AdItem?, current: AdItem?, state: LossReason?) {
        (target as? PAGClientBidding)?.loss(null, null, null)
    }

    // Pangle interstitial (kind 21)
    override fun onAdShowed() = loader.notifyShown()

    override fun onAdClicked() = loader.notifyClicked()

    override fun onAdDismissed() = loader.notifyClosed(0)
}
