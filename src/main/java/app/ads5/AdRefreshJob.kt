/*
 * Maps an integer type to one step of AuctionManager. Types 0, 2, 3 and 4 call manager methods
 * directly, and type 4 waits one second first. Type 1 loads the first ad unit itself and suspends
 * until its load callback answers. Any other type runs LoadAdCoroutine2 only when head bids exist.
 */
package app.ads5

import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay

class AdRefreshJob(private val manager: AuctionManager, private val type: Int) {

    suspend fun run() {
        when (type) {
            0 -> manager.runFirstLevel()
            1 -> {
                // Load the first ad unit unless a loader for it is already cached
                if (manager.adInfos.isNotEmpty()) {
                    val adInfo = manager.adInfos.first()
                    val existing = manager.loaderCache.getOrCreateList(manager.cacheKey)
                        .firstOrNull { it.adInfo.unitId == adInfo.unitId }
                    if (existing == null) {
                        // Suspends until LoadResultCallback resumes the continuation. If the
                        // callback never resumes it, run never returns.
                        suspendCoroutine<Unit> { continuation ->
                            val resumed = Ref.BooleanRef()
                            val loadState = LoadState(0)
                            // Records each unit id once, so a repeated run adds no duplicate.
                            if (manager.requestedUnits.none { it.unitId == adInfo.unitId }) {
                                manager.requestedUnits.add(RequestedUnit(adInfo.unitId))
                            }
                            val loaderRef = Ref.ObjectRef<AdData>()
                            val callback = LoadResultCallback(manager, resumed, loadState, adInfo, loaderRef, continuation)
                            val loader = manager.loaderFactory.createAdapter(adInfo, -1.0, callback)
                            // The callback is created before the loader exists, so it is given the
                            // loader through this ref, which is filled in here.
                            loaderRef.element = loader
                            loader.checkPlatform()
                        }
                    }
                }
            }
            2 -> manager.runAuctionLoop()
            3 -> manager.runBidding()
            4 -> {
                delay(1000L)
                manager.runSecondaryAuction()
            }
            else -> {
                // Any type other than 0–4 ends up here. Nothing runs when headBids is empty.
                if (manager.headBids.isNotEmpty()) {
                    coroutineScope { LoadAdCoroutine2(9, manager, null).run() }
                }
            }
        }
    }
}
