package mediation

import app.ads5.AdActionCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Runs AdActionCoroutine [mode] for [owner] and the ad [session] as a launchable block. */
class OmSessionTask(
    private val owner: Any,
    private val session: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val mode: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = AdActionCoroutine(mode, owner, session).run()
}
