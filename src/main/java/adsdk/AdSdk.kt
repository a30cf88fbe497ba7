package adsdk

import app.ads5.AdsInitializer
import app.ads5.SdkGlobals
import com.lorlerio.dailyalert.App

/** The app's ad SDK as the show layer sees it. */
object AdSdk {
    fun initialize() = AdsInitializer.INSTANCE.initialize(App.appContext)

    /** True when the remote config blocks ads of [format] in [sceneId]. */
    fun isSceneBlocked(sceneId: String, format: Int): Boolean = SdkGlobals.isPlacementBlocked(sceneId, format)
}
