/*
 * Suspends until an interstitial load for a scene completes, returning false at once when
 * SplashGate rejects the scene. Otherwise it builds a PlacementRequest whose ContinuationResumer
 * shares an AtomicBoolean with this call and resumes the coroutine. The load then starts on
 * AdPlacement's shared loader.
 */
package app.ads.loader

import ads.ContinuationResumer
import app.di.ExprUtils
import app.sched.continuation.SplashGate
import com.lorlerio.dailyalert.App
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.atomic.AtomicBoolean

object InterstitialAwaiter {

    suspend fun awaitAd(scene: String, force: Boolean): Boolean {
        if (!SplashGate.shouldShowSplash(scene, force)) {
            return false
        }

        return suspendCancellableCoroutine { cont ->
            val resumed = AtomicBoolean(false)
            val callback = ContinuationResumer(resumed, cont, 1)

            val placement = ExprUtils.concat2(scene, " IAD_PUB_1004721")
            val context = App.appContext

            val request = PlacementRequest(placement, callback, context, 0)
            AdPlacement.loader.loadAd(true, request)
        }
    }
}
