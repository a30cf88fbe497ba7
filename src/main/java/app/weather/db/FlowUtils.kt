package app.weather.db

import kotlinx.coroutines.flow.MutableStateFlow

/** Java access to kotlinx.coroutines' MutableStateFlow(value) (LazyServiceFactory's setting flows). */
object FlowUtils {
    @JvmStatic
    fun <T> createStateFlow(value: T): MutableStateFlow<T> = MutableStateFlow(value)
}
