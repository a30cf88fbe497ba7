package ads.mediator

import app.ads5.AdCallback
import app.ads5.AdData
import app.ads5.AdInfo2
import app.ads5.BidAdLoader
import app.ads5.BidResult
import app.ads5.LossReason
import app.ads5.WaterfallBidder
import app.ads5.AdStatsReporter
import app.ads5.PricePoint
import app.ads5.RewardVideoAdapter2
import app.ads5.SdkInitializer
import app.ads5.SplashLoadTask
import com.anythink.core.api.ATAdInfo

// The names ProxyCallback's load-manager role (kind 8) gives the waterfall's parts.
/** The placement loader: its autoRetry / active switches and the rewarded mark. */
val WaterfallBidder.config: BidAdLoader get() = placement
/** The session store of the placement and the key its sessions are kept under. */
val WaterfallBidder.store: AdManager get() = placement.adManager
val WaterfallBidder.owner: String get() = placement.placementId
fun WaterfallBidder.isCached(id: String): Boolean = hasPlacement(id)
var BidAdLoader.completed: Boolean
    get() = hasRewarded
    set(value) { hasRewarded = value }
val AdData.info: AdInfo2 get() = adInfo
val AdInfo2.bidHandle: BidResult? get() = bidResult
val AdInfo2.slot: String get() = placementId
val BidResult.listener: AdCallback? get() = source
fun AdCallback.onLoss(lost: AdInfo2, winner: AdInfo2?, reason: LossReason) = onAdReplaced(lost, winner, reason)

// The names ProxyCallback's AnyThink rewarded role (kind 9) gives RewardVideoAdapter2's parts.
val RewardVideoAdapter2.ad: Any? get() = adInstance
fun RewardVideoAdapter2.setAdData(ad: Any?) { adInstance = ad }
/** The unit id the load was started with (recorded by the SDK initializer once loaded). */
val RewardVideoAdapter2.loadKey: String get() = adUnit
val RewardVideoAdapter2.unitId: String get() = extra
val RewardVideoAdapter2.scene: String get() = placement
/** The price of the last load, the fallback when the SDK gives none. */
val RewardVideoAdapter2.fallbackEcpm: Double get() = bidPrice
fun RewardVideoAdapter2.setPrice(price: Double) { bidPrice = price }
val RewardVideoAdapter2.statsReporter: Any get() = retryPolicy
val RewardVideoAdapter2.bidTask: Any get() = loadGate
val RewardVideoAdapter2.adType: Int get() = format
fun RewardVideoAdapter2.onImpression(@Suppress("UNUSED_PARAMETER") info: PricePoint) = notifyImpression()
@Suppress("UNCHECKED_CAST")
val SdkInitializer.loadedIds: MutableSet<String> get() = listeners as MutableSet<String>
fun AdStatsReporter.reportLoaded(requestId: Int, info: ATAdInfo, price: Double) = reportShow(requestId, info, price)
fun AdStatsReporter.reportShown(info: ATAdInfo?, price: Double) { if (info != null) reportEcpmCheck(info, price) }
fun SplashLoadTask.submit(unitId: String, extraId: String, ad: Any?, info: ATAdInfo, scene: String, price: Double, callback: app.adcore.AdCallback, onComplete: () -> Any?) =
    onBidResult(unitId, extraId, ad, info, scene, price, callback, onComplete)
fun SplashLoadTask.onShowStart() = releaseSlot()
