package dispatch

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatchers callers name: [main] / [dispatcher] = Dispatchers.Main, [defaultDispatcher] = Dispatchers.Default. */
object DispatcherHolder {
    @JvmField
    val main: CoroutineDispatcher = Dispatchers.Main

    @JvmField
    val dispatcher: CoroutineDispatcher = Dispatchers.Main

    @JvmField
    val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
}
