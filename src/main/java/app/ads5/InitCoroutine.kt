package app.ads5

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The block the SDK initializers launch once Mobile Ads is up, in the compiled-lambda form Java
 * builds it with (arity, completion, kind); kind 1 runs [PeriodicCheckCoroutine.check].
 */
class InitCoroutine(arity: Int, completion: Continuation<*>?, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = when (kind) {
        1 -> PeriodicCheckCoroutine.check()
        else -> throw IllegalArgumentException("no init block $kind")
    }
}
