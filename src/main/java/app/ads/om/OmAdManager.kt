package app.ads.om

import adsdk.AdSdk
import app.adload.AdLoader2
import app.ads2.AdEcpmValue
import app.ads5.AdProvider
import app.ads5.AdSlotHolder
import app.ads5.LogListener
import app.ads5.SecondAdFactory

/** The app-open placement. */
object OmAdManager {
    @JvmField
    val omHolder = AdLoader2(5, LogListener("IAD_PUB_1004720", SecondAdFactory.instance, AdSlotHolder.bannerSlot))

    val provider: AdProvider get() = SecondAdFactory.instance

    fun isReady(placementId: String): Boolean = omHolder.currentAd() != null

    /** eCPM offer of the loaded open ad, or null. */
    fun getAdInfo(): AdEcpmValue? = omHolder.loadedAdInfo()

    /** Open ads may be shown in [scene] unless the remote config blocks them there. */
    fun isEnabled(scene: String): Boolean = !AdSdk.isSceneBlocked(scene, omHolder.format)
}
