package app.ads5

import adconfig.AdInfo2
import android.content.Context
import com.anythink.core.api.ATAdInfo
import com.anythink.nativead.api.ATNative
import com.anythink.rewardvideo.api.ATRewardVideoAd
import pricing.AdPriceReader
import kotlin.Unit

/** Runs the ad-loading step selected by [mode]; [receiver] and [input] carry that step's objects. */
class LoadAdCoroutine2(val mode: Int, val receiver: Any?, val input: Any?) {

    /**
     * The mode picks the branch, and each branch casts receiver and input to its own types. A
     * mismatched pairing throws ClassCastException.
     */
    suspend fun run(scope: Any?): Any? {
        return when (mode) {
            0 -> {
                val adLoader = receiver as AdPreloader
                val job = J6.F_2.f(scope as J6.C_2, null, PreloadCoroutine(adLoader, null, 3), 3)
                J6.L_2.a(1000L)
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
                job.o()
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
                if (AdNetworks.find(t.adUnits[0].networkId)?.isInitialized() != true) {
                    J6.L_2.a(2000L)
                }
                // Skips loading when the placement already holds an enabled ad from network 60.
                if (t.adStore.getAds(t.placement).count { it.adUnit.networkId == 60 && it.adUnit.isEnabled() } == 0) {
                    AdGroupLoader.loadGroup(t, ctx, t.adUnits)
                }
                Unit
            }
            3 -> {
                J6.L_2.a(30L)
                val r = input as BannerAdSource
                r.notifyPrice(
                    r.bannerView?.let { AdPriceReader.readPrice(it, receiver as ATAdInfo, "d").also { r.price = it } } ?: 0.0,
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
                J6.L_2.a(30L)
                val source = input as NativeAdSource
                source.notifyPrice(
                    (source.nativeAd as ATNative?)?.let { AdPriceReader.readPrice(it, receiver as ATAdInfo, "d").also { source.price = it } } ?: 0.0,
                    4
                )
                Unit
            }
            6 -> {
                val k = receiver as AdPrefetcher
                val firstJob = J6.F_2.f(scope as J6.C_2, null, PrefetchCoroutine(k, null, 0), 3)
                val job = J6.F_2.f(scope, null, PrefetchCoroutine(k, null, 1), 3)
                // The job from mode 0 is handled with A() before the mode 1 job with o().
                firstJob.A()
                job.o()
                Unit
            }
            7 -> {
                J6.L_2.a(30L)
                val source = input as RewardAdSource
                source.notifyPrice((source.rewardAd as ATRewardVideoAd?)?.let { AdPriceReader.readPrice(it, receiver as ATAdInfo, "d").also { source.price = it } } ?: 0.0, 4)
                Unit
            }
            8 -> {
                J6.L_2.a(C6.d_2.u.i(50L, 100L))
                // Returns loadUnit's result rather than Unit.
                MultiAdLoader.loadUnit(input as MultiAdLoader, receiver as AdInfo2, 0.0, 6)
            }
            else -> {
                val j = receiver as MultiAdLoader
                // Units already stored for the placement are skipped. Each remaining unit gets a
                // job running mode 8 with that unit as receiver. If every unit is stored, the list
                // is empty.
                val list = j.adUnits.filter { e ->
                    j.adStore.getAds(j.placement).none { it.adUnit.unitId == e.unitId }
                }.map { entry ->
                    J6.F_2.f(scope as J6.C_2, kotlin.coroutines.f_2.c(Q6.d_2.v, J6.v0_2.u), { LoadAdCoroutine2(8, entry, j).run(this) }, 2)
                }
                J6.F_2.g(list)
            }
        }
    }
}
