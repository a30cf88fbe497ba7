package app.ads.loader

import app.adload.AdLoader2
import app.ads5.AdEventLogger
import app.ads5.AdFactory
import app.ads5.AdSdkGate
import app.ads5.AdSlotHolder

object AdPlacement {
    @JvmField
    val loader: AdLoader2 = run {
        // The unit id is chosen once, when the object first initializes, and depends on the
        // first-run check at that moment.
        val adUnitId = if (AdSdkGate.isFirstRun()) "IAD_PUB_1004960" else "IAD_PUB_1004721"
        AdLoader2(
            2,
            AdEventLogger(
                adUnitId,
                AdFactory.instance,
                AdSlotHolder.manager
            )
        )
    }

    @JvmStatic
    fun isReady(tag1: String): Boolean {
        val ready = loader.currentAd() != null
        val msg = "$tag1 IAD_PUB_1004721"
        return ready
    }
}
