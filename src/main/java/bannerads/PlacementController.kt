package bannerads

import app.adload.AdLoader2
import app.ads2.AdEcpmValue

/** Scenes that have already shown an ad of a placement in this process. */
class SceneUsage {
    private val used = HashSet<String>()

    @Synchronized
    fun markUsed(sceneId: String) {
        used.add(sceneId)
    }

    @Synchronized
    fun isUsed(sceneId: String): Boolean = sceneId in used
}

/** Show side of one placement: its loaded offer, its format ([config]) and the scenes that used it. */
class PlacementController(@JvmField val loader: AdLoader2) {
    val config: Int get() = loader.format

    @JvmField
    val sceneUsage = SceneUsage()

    fun cachedAdInfo(): AdEcpmValue? = loader.loadedAdInfo()
}

/** The banner placement. */
val bannerAdController = PlacementController(AdRegistry.holder)
