package app.adhost

import app.adcore.AdCallback
import app.ads5.AdData

/**
 * Host of a network adapter: the adapter's ad events drive the lifecycle of the ad session that
 * created it ([owner], an AdData). [kind] is the format the owner loads.
 */
open class AdHost(@JvmField var owner: Any?, @JvmField val kind: Int) : AdCallback.Host,
    com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener,
    com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener, app.ads5.AdCallback {
    @JvmField var tag: String = ""

    constructor(owner: Any?, tag: String) : this(owner, 0) {
        this.tag = tag
    }

    open fun session(): AdData? = owner as? AdData

    override fun onAdLoaded(adapter: AdCallback, ecpm: Double) {
        session()?.onSuccess()
    }

    override fun onAdLoadFailed(adapter: AdCallback, code: Int, message: String?) {
        session()?.fail(code, message ?: "")
    }

    override fun onAdShown(adapter: AdCallback) {
        session()?.reportShow()
    }

    override fun onAdShowFailed(adapter: AdCallback, code: Int, message: String?) {
        session()?.reportError(code, message ?: "")
    }

    override fun onAdClicked(adapter: AdCallback) {
        session()?.reportClick()
    }

    override fun onAdClosed(adapter: AdCallback, reason: Int) {
        session()?.reportClose(reason)
    }

    /** A counted impression ends the session's reload polling. */
    override fun onAdImpression(adapter: AdCallback) {
        session()?.cancelPoll()
    }

    /** Pangle interaction events: kind 19 of an open adapter, kind 22 of a native ad (through its ImpressionTracker while enabled). */
    private fun pangleTarget(): AdCallback? = when (val o = owner) {
        is app.json.writer.ImpressionTracker -> if (o.enabled) o.owner else null
        is AdCallback -> o
        else -> null
    }

    override fun onAdShowed() {
        pangleTarget()?.let { it.notifyShown(); it.notifyImpression() }
    }

    override fun onAdClicked() {
        pangleTarget()?.notifyClicked()
    }

    override fun onAdDismissed() {
        pangleTarget()?.notifyClosed(0)
    }

    /** Kind 17: the bid source of a Pangle ad (owner) - told when its bid won or lost. */
    override fun onAdUpdated(item: app.ads5.AdInfo2?) {
        (owner as? com.bytedance.sdk.openadsdk.api.PAGClientBidding)?.win(item?.price)
    }

    override fun onAdReplaced(previous: app.ads5.AdInfo2?, current: app.ads5.AdInfo2?, state: app.ads5.LossReason?) {
        (owner as? com.bytedance.sdk.openadsdk.api.PAGClientBidding)?.loss(current?.price, state?.name, current?.platform?.toString())
    }
}
