package app.ads5

import kotlinx.coroutines.CoroutineScope

/** After a shown ad left the placement (ShowGuard), the placement of an auto-reloading loader loads again. */
class DeferredShowCoroutine(private val host: BidAdLoader, private val completion: Any?, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        host.launchLoad(true)
    }
}
