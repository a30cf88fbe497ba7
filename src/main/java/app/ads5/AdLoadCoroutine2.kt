/*
 * Extension functions on AuctionController that drive its load phases. loadCachedAds works only
 * when the placement's stored bid list is empty and the build is not debug. It pools four bid
 * lists and pops the first AdDataStore entry for the placement key. It then persists the shortened
 * map and copies that entry's bid data onto the pooled ad with the same id. Finally it logs the
 * entry's age and suspends while the loader runs that ad. The other functions forward to
 * controller steps; runFilterAndLoad does so only when pendingEntries is non-empty.
 */
package app.ads5

import app.ads.listener.ListenerAdapter
import app.ads5.AdInfo2
import app.tracking2.logAdTest
import com.google.gson.Gson
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.suspendCoroutine
import kotlin.math.roundToInt
import kotlinx.coroutines.coroutineScope

/**
 * Takes the first stored entry for the placement, applies it to the matching ad
 * and loads that ad, suspending until the load callback resumes.
 */
suspend fun AuctionController.loadCachedAds() {
        val cachedAds = bidStore.getOrCreateList(placementId)
        // A non-empty stored list for placementId means nothing needs restoring, so the function
        // returns before touching AdDataStore.
        if (cachedAds.isNotEmpty() || AppContext.isDebug) return

        val allAds = ArrayList<AdInfo2>().apply {
            addAll(standardExtraBids)
            addAll(sideBids)
            addAll(nativeAltBids)
            addAll(priorityRewardBids)
        }
        if (allAds.isEmpty()) return

        val placementKey = placement.id
        // This runs before the lookup, so entries it removes can't be returned by first() below.
        AdDataStore.removeExpired(placementKey)

        val entries = AdDataStore.cacheMap[placementKey]
        if (entries != null && entries.isNotEmpty()) {
            val topEntry = entries.first()
            // The head entry is taken off and the whole map is serialized and stored at once. The
            // entry therefore stays consumed even when no pooled ad matches it and the function
            // returns at the elvis below.
            AdDataStore.cacheMap[placementKey] = entries.drop(1).toMutableList()
            val serialized = (AdDataStore.gsonProvider.value as Gson).toJson(AdDataStore.cacheMap)
            Analytics.store("data7", serialized)

            val matchedAd = allAds.find { it.id == topEntry.id }
            val cachedAd = matchedAd?.let {
                // A full entry gets a BidInfo with a ListenerAdapter built from its callbackData,
                // and price is taken from that BidInfo, falling back to 0.0. A partial entry gets
                // a BidInfo without a listener, and its id is added to consumedIds. An entry that
                // is neither leaves the ad unchanged but still yields the pair.
                if (topEntry.isFullEntry) {
                    val secondaryId = topEntry.getPrice()
                    val secondaryClass = topEntry.payload
                    val serverCbId = topEntry.callbackData
                    it.bidInfo = BidInfo(secondaryId, secondaryClass, ListenerAdapter(serverCbId, 22), null)
                    it.tier = topEntry.tier
                    it.price = it.bidInfo?.price ?: 0.0
                    if (it.isBidding) {
                        it.restored
                    }
                } else if (topEntry.isPartialEntry) {
                    it.tier = topEntry.tier
                    val secondaryId = topEntry.getPrice()
                    val secondaryClass = topEntry.payload
                    it.bidInfo = BidInfo(secondaryId, secondaryClass, null, null)
                    AdDataStore.consumedIds.add(topEntry.id)
                }
                Pair(it, topEntry.timestamp)
            }

            val result = cachedAd ?: return
            val (ad, timeStamp) = result
            val elapsed = System.currentTimeMillis() - timeStamp
            // Age is rounded to whole minutes and snapped down to a bucket. For example, 89.6
            // minutes rounds to 90 and reports 90, 1500 minutes reports 1440, and anything under
            // 9.5 minutes reports 0.
            val minutes = (elapsed / 60000.0).roundToInt()
            val elapsedKey = when {
                minutes >= 1440 -> 1440L
                minutes >= 1080 -> 1080L
                minutes >= 720 -> 720L
                minutes >= 360 -> 360L
                minutes >= 180 -> 180L
                minutes >= 150 -> 150L
                minutes >= 120 -> 120L
                minutes >= 90 -> 90L
                minutes >= 60 -> 60L
                minutes >= 50 -> 50L
                minutes >= 40 -> 40L
                minutes >= 30 -> 30L
                minutes >= 20 -> 20L
                minutes >= 10 -> 10L
                else -> 0L
            }
            val tier = ad.tier
            if (!(EventSettings.settings.value as EventFilter).isBlocked(EventType.EVENT_D)) {
                logAdTest(
                    "d0",
                    listOf(
                        "a" to placementKey.toString(),
                        "b" to ad.source + "_" + tier,
                        "c" to elapsedKey.toString()
                    )
                )
            }
            // This flag is handed to the callback together with the continuation; this function
            // does not read it afterwards.
            val cancelledFlag = AtomicBoolean(false)

            // Suspend until the load callback resumes the continuation
            suspendCoroutine<Unit> { continuation ->
                val callback = CachedAdCallback(this@loadCachedAds, ad, elapsedKey, cancelledFlag, continuation)
                loader.createAdapter(ad, -1.0, callback).start()
            }
        }
    }

/**
 * Runs the controller's primary load step.
 */
suspend fun AuctionController.runPrimaryLoad() {
        loadPrimary()
    }

/**
 * Runs the controller's secondary load step.
 */
suspend fun AuctionController.runSecondaryLoad() {
        loadSecondary()
    }

/**
 * Runs the controller's remaining load step.
 */
suspend fun AuctionController.runRemainingLoad() {
        loadRemaining()
    }

/**
 * Runs [FilterAndLoadJob] in a new coroutine scope if the controller has pending entries.
 */
suspend fun AuctionController.runFilterAndLoad() {
        if (pendingEntries.isEmpty()) return
        // coroutineScope returns only after the job and any coroutines it launches have finished.
        coroutineScope(FilterAndLoadJob(this, null, 1))
    }
