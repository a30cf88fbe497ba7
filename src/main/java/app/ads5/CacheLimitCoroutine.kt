/*
 * Loads one ad unit through an AdChannelController and suspends for its Boolean outcome. The load
 * is skipped, and the caller resumes with false, when the loader is disabled, the item is null, or
 * the cache already holds maxSameType entries with the item's adType and lock state.
 */
package app.ads5

import app.ads.ActionDispatcher
import app.ads5.AdInfo2
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.suspendCoroutine

class CacheLimitCoroutine(
    private val manager: AdChannelController,
    private val adItem: AdInfo2?,
    private val price: Double
) {

    suspend fun execute(): Boolean = suspendCoroutine { continuation ->
        val item = adItem
        val flag = AtomicBoolean(false)
        val resume = ResumeCallback(1, flag, continuation)
        if (!manager.loader.enabled || item == null) {
            resume.invoke(false)
            return@suspendCoroutine
        }

        val eventType = item.adType
        val matchedCount = manager.adManager.getOrCreateList(manager.placementId).count {
            it.adInfo.adType == eventType && it.adInfo.locked == item.locked
        }
        // Example: with maxSameType 2 and two locked type 26 entries cached, another locked type
        // 26 unit is refused, while an unlocked one still loads.
        if (matchedCount >= manager.maxSameType) {
            resume.invoke(false)
            return@suspendCoroutine
        }
        val effectivePrice = if (!item.bidding) -1.0 else price
        val adapter = manager.loader.createAdapter(item, effectivePrice, ActionDispatcher(manager, 12, resume, item))
        adapter.start()
    }
}
