/*
 * Turns the splash ad's getPayload into a suspend call. The SplashPayloadListener holds the
 * continuation and a fresh unset flag, and resumes the caller.
 */
package app.ads5

import appupdate.SplashPayloadListener
import com.tradplus.ads.open.splash.TPSplash
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.suspendCancellableCoroutine

class SplashPayloadLoader(private val splash: TPSplash, private val placementId: String, private val adId: String) {
    suspend fun load() = suspendCancellableCoroutine { c -> splash.getPayload(SplashPayloadListener(AtomicBoolean(false), placementId, adId, c)) }
}
