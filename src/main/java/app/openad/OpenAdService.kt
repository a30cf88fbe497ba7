package app.openad

import ads.AdShowManager
import androidx.fragment.app.FragmentActivity
import app.ads3.AdShowHelper
import app.callback.ResetListener
import app.placement.AdPosition

/** Entry point of the full-screen ads the app shows between screens and at start. */
object OpenAdService {
    @JvmField
    val manager = OpenAdManager()
}

class OpenAdManager {
    /** Shows the ad of [position] and calls [onDone] once it is gone, or at once when none is shown. */
    suspend fun show(activity: FragmentActivity, position: AdPosition, onDone: () -> Unit) {
        val listener = object : ResetListener {
            // The wait progress is not displayed for these shows.
            override fun setEnabled2(enabled: Boolean) {}

            override fun setThreshold(threshold: Float) {}

            override fun reset() = onDone()
        }
        AdShowHelper.showAd(position.id, activity, "[show] ", System.currentTimeMillis(), position, listener)
    }

    /** Waits for the open ad of [tag] and shows it. */
    suspend fun loadAndShow(tag: String) {
        AdShowManager.showSplashAd(tag)
    }

    fun load(tag: String) = AdShowManager.preloadAd(tag)

    suspend fun preload() = AdShowManager.initAndPreload()

    suspend fun awaitLoad() = AdShowManager.waitForReady("")

    /** Stops every loader that keeps reloading. */
    suspend fun release() = AdShowManager.destroyAll()
}
