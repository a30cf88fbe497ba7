package tracking

import ads.tracking.logAdImpression
import android.util.Log

/** Log lines of the show bridge and its revenue reports. */
object AdLog {
    @JvmStatic
    fun log(message: String) {
        Log.d("AdLog", message)
    }

    /** One paid impression of [source]'s ad of format [adType] in [unitId]. */
    @JvmStatic
    fun logRevenue(revenue: Double, source: Int, adType: Int, unitId: String, adId: String) {
        log("revenue $revenue $unitId $adId")
        logAdImpression(revenue, source, source, adType, unitId)
    }
}
