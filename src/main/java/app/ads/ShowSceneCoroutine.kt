package app.ads

import androidx.fragment.app.FragmentActivity
import app.placement.AdPosition
import kotlinx.coroutines.CoroutineScope

/**
 * A coroutineScope block that shows the interstitial of [position] on [activity]
 * (AppOpenAdController.showAd) and then runs [onDone]; [owner] is not read.
 */
class ShowSceneCoroutine(
    @Suppress("UNUSED_PARAMETER") owner: Any?,
    private val position: AdPosition,
    private val activity: FragmentActivity,
    private val onDone: (() -> Any?)?
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        AppOpenAdController.showAd(activity, position) { onDone?.invoke() }
}
