/*
 * Builds a splash handler with a load timeout of 30 and listeners bound to the host. It stores the
 * handler on the host, then runs AdActionCoroutine on the main dispatcher.
 */
package app.ads5

import com.mbridge.msdk.out.MBSplashHandler
import ads.mediator.ContentViewWrapper
import ads.mediator.InterstitialAdHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SplashLoader(private val host: SplashAdAdapter, private val placementId: String, private val adId: String) {
    suspend fun load() {
        val h = MBSplashHandler("", placementId).apply { setLoadTimeOut(30); setSplashLoadListener(InterstitialAdHandler(placementId, host)); setSplashShowListener(ContentViewWrapper(placementId, host)) }
        // The handler is assigned before the coroutine starts, so the host already holds it when
        // AdActionCoroutine runs.
        host.splashHandler = h
        withContext(Dispatchers.Main) { AdActionCoroutine(adId, host, 12).run() }
    }
}
