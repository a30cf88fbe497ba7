package app.loaders

import ads.mediator.AdManager
import app.adload.PlacementRegistry
import app.ads5.AdProvider

/** Placement registry that logs its decisions through [onLog]; [placementId] is the unit id. */
abstract class BaseLoadListener(placementId: String, provider: AdProvider, cache: AdManager) : PlacementRegistry(placementId, provider, cache) {
    @JvmField
    val placementId: Any = placementId

    abstract fun onLog(msg: String)

    override fun log(message: String) = onLog(message)
}
