package coroutines

import kotlinx.coroutines.CoroutineScope as TaskScope

// Builds a block that calls the given suspend function with the given argument when run in a scope.
fun <T, R> suspendInvoke(function: suspend (T) -> R, value: T): suspend TaskScope.() -> R = {
    function(value)
}
