/*
 * Runs two ad-loading passes, one for an auction owner and one for a cache owner. runSync starts
 * one async unit load per prebid item, one second apart, and returns the results in list order.
 * runCache readies the type-11 units or clears the scope, and requests or preloads units that are
 * missing from the placement list. It then waits on the scope, the bid task, the sync step and the
 * pending lists in a fixed order.
 */
package app.ads5

import android.content.Context
import app.tracking2.AppHelpers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import java.util.UUID
import app.ads5.AuctionManager as AdLoader3

class SyncAction {
    /**
     * This is an extension on CoroutineScope, so the loads run as children of the caller's scope.
     * With three items, loads start at 0, 1 and 2 seconds, and one more second passes before
     * awaiting.
     */
    suspend fun CoroutineScope.runSync(owner: AdLoader3): List<Any?> {
        
        val deferredList = mutableListOf<Deferred<Any?>>()
        for (bidItem in owner.prebidList) {
             deferredList.add(async {
                  adShowCoroutine(owner, bidItem)
             })
             // Inner delay 1000L
             delay(1000L)
        }
        return deferredList.awaitAll()
    }

    suspend fun runCache(owner: AdCacheManager, context: Context) {
         // With no type-11 units the scope is cleared, which later skips the bid task.
         if (owner.type11Ads.isEmpty()) {
             owner.scope = null
         }
         
         AppHelpers.runIfFalse(owner.type11Ads.isEmpty()) {
             InterstitialHelper.isReadyInterstitial(context, owner.type11Ads)
         }
         
         // Request every unlocked type-26 ad that the placement list does not hold yet
         val placementIds = owner.placementId
         val list = owner.adapter.getOrCreateList(placementIds)
         val c26Ads = owner.unlockedType26Ads
         
        // A unit is requested only when no placement entry shares its adUnitId, and it is tracked
        // in both pendingAdsB and pendingAdsA.
        for (item in c26Ads) {
            val found = list.firstOrNull { it.adInfo.adUnitId == item.adUnitId }
             if (found == null) {
                 val requestId = UUID.randomUUID().toString()
                 owner.pendingAdsB.add(PendingAd(item.adUnitId))
                owner.pendingAdsA.add(PendingAd(item.adUnitId))
                 
                 val request = PendingRequestCallback(owner, item, requestId)
                 owner.loader.createAdapter(item, -1.0, request).start()
             }
         }
         
         // c22Ads
         val list2 = owner.adapter.getOrCreateList(placementIds)
         val c22Ads = owner.type22Ads
         
        for (item in c22Ads) {
             val found = list2.firstOrNull { it.adInfo.adUnitId == item.adUnitId }
             AppHelpers.runIfFalse(found != null) {
                 owner.preloadAd(item)
             }
         }
         
         // The bid task starts only after an existing scope is joined. It runs on IO and is
         // awaited after the sync step.
         var cacheJob: Deferred<Unit>? = null
         owner.scope?.let { scope ->
             scope.join()
             cacheJob = CoroutineScope(Dispatchers.IO).async {
                owner.runBidTask()
             }
         }
         
         owner.pendingAdsB.awaitAll()
         owner.pendingAdsD.awaitAll()
         
         // coroutineScope returns only after its async child ends, so syncCache finishes before
         // cacheJob is awaited.
         val syncTask = coroutineScope {
             async { owner.syncCache() }
         }
         
         cacheJob?.await()
         syncTask.await()
         
         owner.pendingAdsA.awaitAll()
         owner.pendingAdsC.awaitAll()
    }
}

/** One server-prebid (60) unit of an auction (strategy 5) loaded with no floor; true when it loaded. */
suspend fun adShowCoroutine(owner: AdLoader3, item: AdInfo2): Boolean = AdLoader3.loadUnit(owner, item, 0.0, 6)

/** The meta (11) units' SDK is made ready (initialized) before they bid. */
object InterstitialHelper {
    fun isReadyInterstitial(context: Context, units: ArrayList<AdInfo2>) = EventLoader.refreshTypes(units)
}
