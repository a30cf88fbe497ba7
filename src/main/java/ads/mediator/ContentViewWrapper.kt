package ads.mediator

import app.ads5.BaseAdapter
import app.ads5.InterstitialAdHolder
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNativeNetworkListener
import com.mbridge.msdk.out.MBSplashShowListener
import com.mbridge.msdk.out.MBridgeIds
import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.open.interstitial.InterstitialAdListener

/**
 * A pair of values; as a network listener it reports to the ad loader among them (the other one
 * is its unit or placement id): AnyThink native loads of a BaseAdapter, TradPlus interstitial
 * events of an InterstitialAdHolder and Mintegral splash show events of a BaseAdapter.
 */
class ContentViewWrapper(@JvmField val first: Any?, @JvmField val second: Any?) :
    ATNativeNetworkListener, InterstitialAdListener, MBSplashShowListener {

    /** Third value of the triple form; [first] and [second] as above. */
    @JvmField
    var flag: Boolean = false

    constructor(first: Any?, second: Any?, flag: Boolean) : this(first, second) {
        this.flag = flag
    }

    /** The value form: [kind] with the value it wraps. */
    constructor(kind: Int, value: Function1<*, *>) : this(kind, value as Any)

    private val owner: Any? get() = if (first is String) second else first

    private val adapter: BaseAdapter get() = owner as BaseAdapter

    private val holder: InterstitialAdHolder get() = owner as InterstitialAdHolder

    // AnyThink native
    override fun onNativeAdLoaded() = adapter.notifyLoaded()

    override fun onNativeAdLoadFail(error: AdError?) =
        adapter.notifyLoadFailed(error?.code?.toIntOrNull() ?: 100, error?.desc)

    // TradPlus interstitial
    override fun onAdLoaded(info: TPAdInfo?) = holder.notifyLoaded(InterstitialAdHolder.resolveAndSetEcpm(holder, info))

    override fun onAdFailed(error: TPAdError?) = holder.notifyLoadFailed(error?.errorCode ?: 100, error?.errorMsg)

    override fun onAdImpression(info: TPAdInfo?) = holder.notifyShown()

    override fun onAdClicked(info: TPAdInfo?) = holder.notifyClicked()

    override fun onAdClosed(info: TPAdInfo?) = holder.notifyClosed(0)

    override fun onAdVideoError(info: TPAdInfo?, error: TPAdError?) = holder.notifyShowFailed(error?.errorCode ?: 100, error?.errorMsg)

    // Video start and end carry nothing the holder tracks.
    override fun onAdVideoStart(info: TPAdInfo?) {}

    override fun onAdVideoEnd(info: TPAdInfo?) {}

    // Mintegral splash show
    override fun onShowSuccessed(ids: MBridgeIds?) = adapter.notifyImpression()

    override fun onShowFailed(ids: MBridgeIds?, message: String?) = adapter.notifyShowFailed(100, message)

    override fun onAdClicked(ids: MBridgeIds?) = adapter.notifyClicked()

    override fun onDismiss(ids: MBridgeIds?, type: Int) = adapter.notifyClosed(0)
}
