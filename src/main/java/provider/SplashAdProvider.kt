package provider

import ads.mediator.AdManager
import app.adload.PlacementRegistry
import app.ads5.AdProvider

/** Placement registry that logs its decisions through [logMessage]; [key] is the unit id. */
abstract class SplashAdProvider(key: String, provider: AdProvider, cache: AdManager) : PlacementRegistry(key, provider, cache) {
    @JvmField
    val key: Any = key

    abstract fun logMessage(message: String)

    override fun log(message: String) = logMessage(message)
}
