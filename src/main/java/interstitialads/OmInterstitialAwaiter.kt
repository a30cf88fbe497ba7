package interstitialads

import ads.ContinuationResumer
import app.ads.loader.PlacementRequest
import app.ads.om.OmAdManager
import app.sched.continuation.SplashGate
import com.lorlerio.dailyalert.App
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.atomic.AtomicBoolean

/** Loads the app-open placement and waits for the result, like InterstitialAwaiter does for interstitials. */
object OmInterstitialAwaiter {

    /** False without loading when the splash gate declines; otherwise whether the open ad loaded. */
    suspend fun awaitAd(scene: String, force: Boolean): Boolean {
        if (!SplashGate.shouldShowSplash(scene, force)) {
            return false
        }
        return suspendCancellableCoroutine { cont ->
            val callback = ContinuationResumer(AtomicBoolean(false), cont, 2)
            OmAdManager.omHolder.loadAd(false, PlacementRequest("$scene IAD_PUB_1004720", callback, App.appContext, 1))
        }
    }
}
