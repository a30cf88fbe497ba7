/*
 * Answers the starting value of one lazy singleton of the ad SDK, chosen by the kind number; any
 * kind not listed throws IllegalArgumentException.
 */
package app.database2

import app.ads5.AdsInitializer
import app.ads5.FeatureGate
import app.ads5.GsonHolder
import app.ads5.SdkGlobals

/** Initializers of the ad SDK's lazy singletons, one per [kind]. */
class LazyValueFactory(private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        19 -> GsonHolder.GSON
        // Kinds 23 and 27 construct a new object on every call.
        23 -> okhttp3.OkHttpClient()
        24 -> SdkGlobals.eventFlags
        26 -> FeatureGate.INSTANCE
        27 -> java.util.concurrent.ConcurrentHashMap<Int, Boolean>()
        29 -> AdsInitializer.INSTANCE
        else -> throw IllegalArgumentException("no lazy value $kind")
    }
}
