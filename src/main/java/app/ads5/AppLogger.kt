package app.ads5

import android.util.Log
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * Debug logging of the app's flows. Only in debug builds (SdkGlobals.isDebug); a hot flow
 * (state / shared) is followed and each value logged, a cold one is only named, since collecting
 * it would run its work a second time.
 */
object AppLogger {
    @JvmStatic
    fun log(flow: Flow<*>, tag: String, msg: String) {
        if (!SdkGlobals.isDebug) return
        if (flow is SharedFlow<*>) GlobalScope.launch { flow.collect { Log.d(tag, "$msg: $it") } } else Log.d(tag, msg)
    }

    @JvmStatic
    fun logStateFlow(flow: Flow<*>, key: String, kind: String) = log(flow, key, kind)

    @JvmStatic
    fun logEffectFlow(flow: Flow<*>, key: String, kind: String) = log(flow, key, kind)
}
