package app.sync

import kotlinx.coroutines.sync.Mutex

/** The coroutine locks handed out by LazyServiceFactory (kinds 8 and 18): a new unlocked one per call. */
object LockFactory {
    @JvmStatic
    fun newLock(): Mutex = Mutex()
}
