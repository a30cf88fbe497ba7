package app.adhost

import app.adcore.AdCallback
import app.ads5.AdData

/**
 * Host of a network adapter: the adapter's ad events drive the lifecycle of the ad session that
 * created it ([owner], an AdData). [kind] is the format the owner loads.
 */
open class AdHost(@JvmField var owner: Any?, @JvmField val kind: Int) : AdCallback.Host {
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
}
