package mediation

import app.ads5.AdCleanupCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Runs AdCleanupCoroutine step [index] for [target] as a launchable block (0: an interstitial released after its show). */
class AdapterJob(
    private val index: Int,
    private val target: Any,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = AdCleanupCoroutine.run(index, target)
}
