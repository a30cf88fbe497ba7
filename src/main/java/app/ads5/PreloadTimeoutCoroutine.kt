package app.ads5

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.preload.PreloadCallbackV2
import kotlinx.coroutines.delay

/**
 * Polls every 300 ms until the ad is preloaded or [AdPreloader.timeoutMs] has passed.
 */
class PreloadTimeoutCoroutine(
    private val preloader: AdPreloader,
    private val adId: String,
    private val adType: String,
    private val callback: PreloadCallbackV2
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The form AdPreloader launches; the continuation slot of the compiled lambda is not used. */
    constructor(preloader: AdPreloader, adId: String, adType: String, callback: PreloadCallbackV2,
                completion: kotlin.coroutines.Continuation<*>?) : this(preloader, adId, adType, callback)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        var elapsed = 0L
        while (true) {
            // Checked before each wait, so a timeoutMs of 0 or less fails at once. Only the delays
            // count: 1000 ms fails after four unsuccessful polls, at 1200 ms.
            if (elapsed >= preloader.timeoutMs) {
                callback.onAdFailedToPreload(
                    adId, AdError(-999, "adId : $adId load timeout", "")
                )
                return
            }
            delay(300L)
            elapsed += 300L
            if (preloader.isPreloaded(adId)) {
                break
            }
        }
        callback.onAdPreloaded(adId, null)
    }
}
