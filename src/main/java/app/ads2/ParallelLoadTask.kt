/*
 * Launches splash and interstitial shows concurrently, waits 3000 ms, then suspends on awaitAdLoad
 * for the tag.
 */
package app.ads2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun CoroutineScope.loadInParallel(tag: String) {
    launch { service.showSplashAd(tag) }
    launch { service.showInterstitialAd(tag) }
    delay(3000)
    service.awaitAdLoad(tag)
}
