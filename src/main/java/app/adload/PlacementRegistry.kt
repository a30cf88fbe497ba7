package app.adload

import ads.mediator.AdManager
import app.ads.model.AdNetworkInfo
import app.ads5.AdData
import app.ads5.AdProvider
import app.weather.callback.WeatherListener

/**
 * Registry of one ad placement: it loads the placement through [provider], and the sessions
 * loaded for it are queued in [cache] under its unit id.
 */
abstract class PlacementRegistry(id: String, @JvmField val provider: AdProvider, @JvmField val cache: AdManager) {
    val adUnitId: String = id

    /** Records a show/load decision of this placement. */
    protected abstract fun log(message: String)

    fun load(autoRetry: Boolean, listener: WeatherListener?) {
        log("load")
        provider.loadAd(adUnitId, autoRetry, listener)
    }

    /** The best loaded, unexpired session whose network is ready, or null. */
    fun readySession(): AdData? = cache.findReady(adUnitId)

    /** The session a show of [format] would use; the decision is logged. */
    fun findLoader(callback: Any?, format: AdNetworkInfo): AdData? =
        readySession().also { log(if (it != null) "ready" else "no_fill") }
}
