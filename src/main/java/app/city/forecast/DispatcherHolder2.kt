package app.city.forecast

import app.util.CompatHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Only carries the given CompatHelper as dispatchers.
 */
class DispatcherHolder2(val dispatchers: CompatHelper) {
    /** The earthquake list kept in the prefs; empty when none is stored. */
    @Suppress("UNCHECKED_CAST")
    suspend fun loadCachedList(): List<Any> =
        withContext(Dispatchers.IO, LoadCachedListAction(2, null) as suspend CoroutineScope.() -> List<Any>)

    /** Replaces the stored earthquake list with [items]. */
    @Suppress("UNCHECKED_CAST")
    suspend fun saveList(items: List<*>): Any? =
        withContext(Dispatchers.IO, SaveListAction(items, null) as suspend CoroutineScope.() -> Any?)
}
