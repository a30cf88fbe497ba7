package app.ads5

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/** The ad config sync at SDK start: one sync now (only one at a time), then the periodic refresh. */
class OmSessionCoroutine(private val context: Context, private val completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!ConfigSync.running.compareAndSet(false, true)) return
        try {
            ConfigSync.syncConfig()
        } finally {
            ConfigSync.running.set(false)
        }
        ConfigSync.scheduleRefresh(context)
    }
}
