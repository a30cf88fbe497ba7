package app.adcore

import android.content.Context
import app.ads5.AdCallback2
import app.ads5.SdkGlobals

/**
 * Base of the network ad adapters. The network's callbacks arrive through the notify* methods
 * (the other names are the same calls as subclasses spell them) and go on to [host], the object
 * that created the adapter, when it is a [Host].
 */
abstract class AdCallback(@JvmField val host: Any?) : load.AdLoadCallback {

    /** Receives an adapter's ad events. */
    interface Host {
        fun onAdLoaded(adapter: AdCallback, ecpm: Double)
        fun onAdLoadFailed(adapter: AdCallback, code: Int, message: String?)
        fun onAdShown(adapter: AdCallback)
        fun onAdShowFailed(adapter: AdCallback, code: Int, message: String?)
        fun onAdClicked(adapter: AdCallback)
        fun onAdClosed(adapter: AdCallback, reason: Int)
        fun onAdImpression(adapter: AdCallback)
    }

    /** Last known eCPM of the loaded ad. */
    @JvmField var ecpm: Double = 0.0
    @JvmField var adLoaded: Boolean = false
    @JvmField var adShown: Boolean = false
    @JvmField var adNetworkType: Int = 0
    @JvmField var adFormatType: Int = 0
    /** Until [setListener] gives another, a [HostReporter] that hands the events to [host]'s session. */
    @JvmField var reporter: AdCallback2? = HostReporter(this)
    /** The same listener as [reporter] under the name the source-status listeners read; [setListener] sets both. */
    @JvmField var listener: AdCallback2? = reporter

    fun setListener(value: AdCallback2?) {
        reporter = value
        listener = value
    }

    private val sink: Host? get() = host as? Host

    fun getAppContext(): Context? = SdkGlobals.getAppContext()

    fun notifyLoaded() = notifyLoaded(ecpm)

    fun notifyLoaded(value: Double) {
        ecpm = value
        adLoaded = true
        sink?.onAdLoaded(this, value)
    }

    fun notifyLoadFailed(code: Int, message: String?) {
        adLoaded = false
        sink?.onAdLoadFailed(this, code, message)
    }

    fun notifyShown() {
        adShown = true
        sink?.onAdShown(this)
    }

    fun notifyShowFailed(code: Int, message: String?) {
        sink?.onAdShowFailed(this, code, message)
    }

    fun notifyClicked() {
        sink?.onAdClicked(this)
    }

    fun notifyClosed(reason: Int) {
        sink?.onAdClosed(this, reason)
    }

    fun notifyImpression() {
        sink?.onAdImpression(this)
    }

    /** The price became known after the load: the ad is reported loaded at it. */
    fun onEcpmResolved(value: Double) = notifyLoaded(value)

    fun onEcpmResolved(value: Double, precision: Int) = notifyLoaded(value)

    fun notifyPrice(value: Double, precision: Int) = notifyLoaded(value)

    /** The ad earned [price] (its paid event): kept as the eCPM and reported to the listener. */
    fun onPaid(price: app.ads5.PricePoint) {
        ecpm = price.price
        listener?.onAdAction(price)
    }

    /** Load state as the network listeners set it (4 loaded; 6, 11 failed). */
    @JvmField var stateCode: Int = 0

    fun setState(value: Int) {
        stateCode = value
    }

    fun setStatus(value: Int) = setState(value)

    /** The network the ad came from. */
    fun setCode(network: Int) = setNetworkType(network)

    /** The load is done (the creative check passed or is off): the ad is reported loaded. */
    fun finishLoad() = notifyLoaded()

    override fun onComplete() = notifyLoaded()

    override fun onLoaded(network: Int) = setCode(network)

    fun onLoaded() = notifyLoaded()

    override fun onError(code: Int, message: String?) = notifyLoadFailed(code, message)

    fun notifyError(code: Int, message: String?) = notifyLoadFailed(code, message)

    fun setPrice(value: Double) = setEcpm(value)

    fun updateEcpm(value: Double) = setEcpm(value)

    /** The price a shown ad earned, with the network it came from. */
    fun setBid(price: Double, networkType: Int) = onPaid(app.ads5.PricePoint(price, networkType))

    fun notifyRevenue(price: app.ads5.PricePoint) = onPaid(price)

    fun setEcpm(value: Double) {
        ecpm = value
    }

    fun setNetworkType(type: Int) {
        adNetworkType = type
    }

    fun setAdType(type: Int) {
        adFormatType = type
    }

    fun onLoadFailed(code: Int, message: String?) = notifyLoadFailed(code, message)
    fun onFailed(code: Int, message: String?) = notifyLoadFailed(code, message)
    fun fail(code: Int, message: String?) = notifyLoadFailed(code, message)
    fun reportError(code: Int, message: String?) = notifyLoadFailed(code, message)
    fun onShowStarted() = notifyShown()
    fun markShown(info: Any?) = notifyShown()
    fun updateShowState(info: Any?) = notifyShown()
    fun reportShow(source: Any?) = notifyShown()
    fun onSceneStart(sceneId: Any?) = notifyShown()
    fun onShowFailed(code: Int, message: String?) = notifyShowFailed(code, message)
    fun onShowError(code: Int, message: String?) = notifyShowFailed(code, message)
    fun onDismissed(reason: Int) = notifyClosed(reason)
    fun onClose(reason: Int) = notifyClosed(reason)
    fun onImpression() = notifyImpression()
    fun onClick() = notifyClicked()
    fun onAdClosed(reason: Int) = notifyClosed(reason)
    fun reportClosed(reason: Int) = notifyClosed(reason)
    fun reportStatus(value: Int) = setState(value)
    fun onAdError(code: Int, message: String?) = notifyLoadFailed(code, message)
    fun onClosed(reason: Int) = notifyClosed(reason)
    fun reportImpression() = notifyImpression()
    fun notifyPrice(price: app.ads5.PricePoint) = onPaid(price)
    fun updateState() = notifyImpression()
    fun handleLossAndImpression(price: app.ads5.PricePoint) = onPaid(price)
    /** The load's price became known; the load itself goes on (the banner still has to pass its gate). */
    fun onPriceResolved(value: Double) = setEcpm(value)
    fun setRawEcpm(value: Double) = setEcpm(value)
    fun beforeShow() = notifyImpression()
    fun notifyShow(price: app.ads5.PricePoint) = onPaid(price)
    fun onClicked() = notifyClicked()

    companion object {
        /** A load ended without an ad: the adapter stops counting as loading or loaded, so a new load may start at once. */
        @JvmStatic fun resetLoading(adapter: AdCallback) {
            adapter.adLoaded = false
            adapter.stateCode = 0
        }

        /** Same as [resetLoading] (the AnyThink splash listener's name). */
        @JvmStatic fun finish(adapter: AdCallback) = resetLoading(adapter)
    }
}
