package ads.mediator

import app.ads5.AdCallback2
import app.ads5.EcpmResolver
import app.ads5.InterstitialAdHolder
import app.ads5.RewardVideoAdapter2
import com.mbridge.msdk.newinterstitial.out.MBBidNewInterstitialHandler
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler
import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.open.interstitial.InterstitialAdListener
import com.tradplus.ads.open.reward.RewardAdListener

/**
 * A pair of values tagged with [kind]. The three-argument form stores its second argument as
 * [secondary] and its third as [primary]. Kind 6 is the TradPlus interstitial listener of the
 * InterstitialAdHolder in [primary], kind 7 the TradPlus reward listener of the
 * RewardVideoAdapter2 in [primary]; both keep the ad unit id in [secondary].
 */
class TaggedHolder(@JvmField val kind: Int, second: Any?, first: Any?) : InterstitialAdListener, RewardAdListener {
    @JvmField var primary: Any? = first
    @JvmField var secondary: Any? = second

    /** Mintegral interstitial: the waterfall handler is kept in [primary]. */
    constructor(handler: MBNewInterstitialHandler) : this(0, null, handler)

    /** Mintegral bidding interstitial: the bid handler is kept in [secondary]. */
    constructor(handler: MBBidNewInterstitialHandler) : this(0, handler, null)

    override fun onAdLoaded(info: TPAdInfo?) {
        if (kind == 6) {
            val holder = primary as InterstitialAdHolder
            holder.notifyLoaded(InterstitialAdHolder.resolveAndSetEcpm(holder, info))
        } else {
            val adapter = primary as RewardVideoAdapter2
            adapter.setEcpm(if (info != null) EcpmResolver.resolveEcpm(info) else 0.0)
            adapter.notifyLoaded()
        }
    }

    override fun onAdFailed(error: TPAdError?) {
        val code = error?.errorCode ?: 100
        if (kind == 6) (primary as InterstitialAdHolder).notifyLoadFailed(code, error?.errorMsg)
        else (primary as RewardVideoAdapter2).onFailed(code, error?.errorMsg)
    }

    override fun onAdClicked(info: TPAdInfo?) {
        if (kind == 6) (primary as InterstitialAdHolder).notifyClicked() else (primary as RewardVideoAdapter2).onClick()
    }

    override fun onAdImpression(info: TPAdInfo?) {
        if (kind == 6) (primary as InterstitialAdHolder).notifyShown() else (primary as RewardVideoAdapter2).onShowStarted()
    }

    override fun onAdClosed(info: TPAdInfo?) {
        if (kind == 6) (primary as InterstitialAdHolder).notifyClosed(0) else (primary as RewardVideoAdapter2).onAdClosed(0)
    }

    override fun onAdReward(info: TPAdInfo?) {
        ((primary as RewardVideoAdapter2).listener as AdCallback2).onAdReward(1)
    }

    override fun onAdVideoError(info: TPAdInfo?, error: TPAdError?) {
        val code = error?.errorCode ?: 100
        if (kind == 6) (primary as InterstitialAdHolder).notifyShowFailed(code, error?.errorMsg)
        else (primary as RewardVideoAdapter2).onShowFailed(code, error?.errorMsg)
    }

    // Video start and end carry nothing the loaders track; impression and close cover the show.
    override fun onAdVideoStart(info: TPAdInfo?) {}

    override fun onAdVideoEnd(info: TPAdInfo?) {}
}
