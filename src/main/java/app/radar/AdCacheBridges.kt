package app.radar

import android.content.Context
import app.ads5.AdCacheManager
import app.ads5.AdData
import app.ads5.AdInfo2
import app.ads5.BidAdLoader
import app.ads5.PendingAd
import app.ads5.PendingRequestCallback
import kotlinx.coroutines.Job
import java.util.UUID

/*
 * ActionRunner kinds 7 and 8 name AdCacheManager's init job and unit preload as the first recovery did; ads-core's AdCacheManager
 * keeps them as job / execute() and as SyncAction's preload of a missing unit (PendingAd in pendingAdsB and pendingAdsA, then
 * loader.createAdapter(item, -1.0, PendingRequestCallback(manager, item, requestId)).start()). These names map onto those.
 */
internal var AdCacheManager.initJob: Job? get() = job; set(value) { job = value }
internal suspend fun AdCacheManager.initialize(context: Context) = execute()
internal val AdCacheManager.requestKeys: MutableList<PendingAd> get() = pendingAdsB
internal val AdCacheManager.pendingKeys: MutableList<PendingAd> get() = pendingAdsA
internal val AdCacheManager.auction: BidAdLoader get() = loader

/** The wait entry of a unit being preloaded. */
internal fun KeyMatcher(unitId: String) = PendingAd(unitId)

/** One preload request of [info]: its new request id, which the C2S notify of the result is keyed by. */
@Suppress("UNUSED_PARAMETER")
internal fun AdLoadCallback(info: AdInfo2, kind: Int): String = UUID.randomUUID().toString()

/** The listener of one preload: reports the loaded unit under [requestId]. */
internal fun AuctionTaskContinuation(manager: AdCacheManager, requestId: String, info: AdInfo2) = PendingRequestCallback(manager, info, requestId)

internal fun BidAdLoader.request(info: AdInfo2, price: Double, listener: PendingRequestCallback): AdData = createAdapter(info, price, listener)
