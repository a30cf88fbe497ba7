/*
 * Turns the interstitial's callback-based getPayload into a suspend call. The coroutine resumes
 * when the PayloadResultListener, which is given the continuation and a fresh unset flag,
 * completes it.
 */
package app.ads5

import appupdate.PayloadResultListener
import com.tradplus.ads.open.interstitial.TPInterstitial
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.suspendCancellableCoroutine

class InterstitialPayloadLoader(private val interstitial: TPInterstitial, private val placementId: String, private val adId: String) {
    suspend fun load() = suspendCancellableCoroutine { c -> interstitial.getPayload(PayloadResultListener(AtomicBoolean(false), placementId, adId, c)) }
}
