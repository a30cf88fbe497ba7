package app.ads4

import adsdk.AdSdk
import app.ads.loader.AdPlacement
import app.ads.om.OmAdManager
import app.ads2.AdType
import app.ads2.reportEcpm
import app.ads6.AdUtils
import app.callback.ResetListener

/** Whether interstitials may be shown in a scene. */
object AdSettings {
    fun isEnabled(scene: String): Boolean = !AdSdk.isSceneBlocked(scene, 2)
}

/** Open-ad side of a scene show. */
object AdSession {
    /** Type of the last ad shown through this controller, null before the first. */
    @Volatile
    var lastShownType: AdType? = null
        private set

    fun isAdReady(scene: String): Boolean = OmAdManager.isReady(scene)

    fun markShown(type: AdType) {
        lastShownType = type
    }

    /** Nothing to show in [scene]: reports the cost with [reason] and releases the waiting listener. */
    fun handleNoFill(scene: String, reason: String, startTime: Long, listener: ResetListener) {
        AdUtils.reportSceneCost(startTime, scene, reason)
        reportEcpm(scene, AdType.INT)
        listener.reset()
    }
}

/**
 * Whether an ad of the scene is ready now: an interstitial when [intEnabled], or the open ad
 * ([openReady] or loaded since).
 */
class LatLng2(private val intEnabled: Boolean, private val scene: String, private val openReady: Boolean) : () -> Boolean {
    override fun invoke(): Boolean = (intEnabled && AdPlacement.isReady(scene)) || openReady || OmAdManager.isReady(scene)
}
