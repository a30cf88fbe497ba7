package app.ads5

import app.ads5.AdInfo2
import android.content.Context
import com.anythink.core.api.ATAdInfo
import com.anythink.nativead.api.ATNative
import com.anythink.rewardvideo.api.ATRewardVideoAd
import app.ads6.AdUtils
import kotlin.Unit
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import app.ads5.WaterfallBidder as AdPreloader
import app.ads5.AdChannelController as AdPrefetcher

/** Runs the ad-loading step selected by [mode]; [receiver] and [input] carry that step's objects. */
class LoadAdCoroutine2(val mode: Int, val receiver: Any?, val input: Any?) {
    constructor(input: Any?, receiver: Any?, mode: Int) : this(mode, receiver, input)

    constructor(input: Any?, receiver: Any?, completion: Any?, mode: Int) : this(mode, receiver, input)

    /**
     * The mode picks the branch, and each branch casts receiver and input to its own types. A
     * mismatched pairing throws ClassCastException.
     */
    suspend fun run(scope: Any? = null): Any? {
        return when (mode) {
            0 -> {
                val adLoader = receiver as AdPreloader
                val job = (scope as kotlinx.coroutines.CoroutineScope).async(block = PreloadCoroutine(adLoader, null, 3).asBlock<Any?>())
                delay(1000L)
                // Secondary groups are loaded only if primary groups leave the loader unfilled.
                if (!adLoader.isFilled()) {
                    val primaryUnits = adLoader.primaryUnits
                    val primaryBackups = adLoader.primaryBackups
                    adLoader.loadGroups(primaryUnits, primaryBackups)
                    if (!adLoader.isFilled()) {
                        val secondaryUnits = adLoader.secondaryUnits
                        val secondaryBackups = adLoader.secondaryBackups
                        adLoader.loadGroups(secondaryUnits, secondaryBackups)
                    }
                }
                // The job launched before the group loads is handled only after both passes.
                job.await()
                Unit
            }
            1 -> {
                val adHolder = receiver as Context
                val input = input as AuctionController
                AuctionController.startAuction(input, adHolder)
                Unit
            }
            2 -> {
                val t = input as AdGroupLoader
                val ctx = receiver as Context
                AdListUtils.validate(t.adUnits)
                // Only the first unit's network is checked, after validate runs.
                if (AdService.getHandler(t.adUnits[0].code)?.isReady != true) {
                    delay(2000L)
                }
                // Skips loading when the placement already holds an enabled ad from network 60.
                if (t.adStore.getOrCreateList(t.placement).count { it.adInfo.code == 60 && it.adInfo.status == 1 } == 0) {
                    AdGroupLoader.loadGroup(t, ctx, t.adUnits)
                }
                Unit
            }
            3 -> {
                delay(30L)
                val r = input as BannerAdSource
                r.notifyPrice(
                    r.bannerView?.let { AdUtils.findEcpm(it, receiver as ATAdInfo, "d").also { r.ecpm = it } } ?: 0.0,
                    4
                )
                Unit
            }
            4 -> {
                val j = input as MultiAdLoader
                val ctx = receiver as Context
                MultiAdLoader.loadAll(j, ctx)
                Unit
            }
            5 -> {
                delay(30L)
                val source = input as NativeAdSource
                source.notifyPrice(
                    (source.adInstance as ATNative?)?.let { AdUtils.findEcpm(it, receiver as ATAdInfo, "d").also { source.ecpm = it } } ?: 0.0,
                    4
                )
                Unit
            }
            6 -> {
                val k = receiver as AdPrefetcher
                val firstJob = (scope as kotlinx.coroutines.CoroutineScope).async(block = PrefetchCoroutine(k, null, 0).asBlock<Any?>())
                val job = scope.async(block = PrefetchCoroutine(k, null, 1).asBlock<Any?>())
                // The job from mode 0 is handled with A() before the mode 1 job with o().
                firstJob.await()
                job.await()
                Unit
            }
            7 -> {
                delay(30L)
                val source = input as RewardAdSource
                source.notifyPrice((source.adInstance as ATRewardVideoAd?)?.let { AdUtils.findEcpm(it, receiver as ATAdInfo, "d").also { source.ecpm = it } } ?: 0.0, 4)
                Unit
            }
            8 -> {
                delay(kotlin.random.Random.Default.nextLong(50L, 100L))
                // Returns loadUnit's result rather than Unit.
                MultiAdLoader.loadUnit(input as MultiAdLoader, receiver as AdInfo2, 0.0, 6)
            }
            else -> {
                val j = receiver as MultiAdLoader
                // Units already stored for the placement are skipped. Each remaining unit gets a
                // job running mode 8 with that unit as receiver. If every unit is stored, the list
                // is empty.
                val list = j.adUnits.filter { e ->
                    j.adStore.getOrCreateList(j.placement).none { it.adInfo.unitId == e.unitId }
                }.map { entry ->
                    (scope as kotlinx.coroutines.CoroutineScope).async(kotlinx.coroutines.Dispatchers.IO + kotlinx.coroutines.NonCancellable) { LoadAdCoroutine2(8, entry, j).run(this) }
                }
                list.awaitAll()
            }
        }
    }
}
