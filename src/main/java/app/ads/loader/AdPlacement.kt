package app.ads.loader

import adsdk.AdSdk
import app.adload.AdLoader2
import app.ads5.AdEventLogger
import app.ads5.AdFactory
import app.ads5.AdConfigLoader as AdSdkGate
import app.common.KeyedRef
import state.StateRegistry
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
                AdSlotHolder.rewardSlot
            )
        )
    }

    /** Where the load state of this placement is kept: the shared registry and its unit id. */
    @JvmField
    val loaderSlot: Lazy<KeyedRef> = lazy { KeyedRef(StateRegistry.shared, loader.registry.adUnitId) }

    /** Interstitials may be shown in [scene] unless the remote config blocks them there. */
    @JvmStatic
    fun isEnabled(scene: String): Boolean = !AdSdk.isSceneBlocked(scene, loader.format)

    @JvmStatic
    fun isReady(tag1: String): Boolean {
        val ready = loader.currentAd() != null
        val msg = "$tag1 IAD_PUB_1004721"
        return ready
    }
}
