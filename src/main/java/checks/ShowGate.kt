package checks

import ads.mediator.AdManager
import app.adload.PlacementRegistry
import app.ads5.AdProvider

/** Placement registry that logs its decisions through [report]; [tag] is the unit id. */
abstract class ShowGate(tag: String, provider: AdProvider, cache: AdManager) : PlacementRegistry(tag, provider, cache) {
    @JvmField
    val tag: Any = tag

    abstract fun report(str: String)

    override fun log(message: String) = report(message)
}
