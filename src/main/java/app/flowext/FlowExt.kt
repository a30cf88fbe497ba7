package app.flowext

import android.util.Log
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach

/** This flow, logging each value it receives under [tag]. */
fun <T> Flow<T>.logEvents(tag: String, message: String): Flow<T> = onEach { Log.d(tag, "$message: $it") }

/** This flow, logging each value it sends on under [tag]. */
fun <T> Flow<T>.logEmissions(tag: String, message: String): Flow<T> = onEach { Log.d(tag, "$message: $it") }

/** Runs [start] first, then [each] for every value of this flow. */
fun <T, R> Flow<T>.transformWithStart(
    start: suspend FlowCollector<R>.() -> Unit,
    each: suspend FlowCollector<R>.(T) -> Unit,
): Flow<R> = flow {
    start()
    collect { each(it) }
}

/** This flow; an error it throws ends it with the value [handler] makes of that error. */
fun <T> Flow<T>.catchAsValue(handler: suspend (Throwable) -> T): Flow<T> = catch { emit(handler(it)) }
