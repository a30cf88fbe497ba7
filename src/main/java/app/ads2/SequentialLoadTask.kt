/*
 * Launches the splash show, then after 1000 ms launches awaitAdLoad without waiting for it to
 * finish.
 */
package app.ads2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun CoroutineScope.loadSequentially(tag: String) {
    launch { service.showSplashAd(tag) }
    delay(1000)
    launch { service.awaitAdLoad(tag) }
}
