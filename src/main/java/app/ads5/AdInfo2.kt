package app.ads5

import app.ads.AdInfo

/**
 * One ad unit of a placement plan: unit id, numeric ad id, network (platform) code and the
 * strategy values from the config, plus the state a load leaves on it (price, quality, bid).
 * The network code is read under several names (networkType, adType, network, type, code).
 */
class AdInfo2(
    @JvmField val id: String,
    @JvmField val adId: Long,
    @JvmField val platform: Int,
    @JvmField val direct: Boolean,
    @JvmField val awaitToken: Boolean,
    @JvmField var extra: Map.Entry<String, String>?,
    @JvmField var price: Double,
    @JvmField var quality: Int,
    @JvmField val requestCount: Int,
    @JvmField var cachedEcpm: Double,
    @JvmField val family: Boolean,
    @JvmField val mergeDup: Boolean,
    @JvmField val refreshKind: Int,
    @JvmField val ecpm: Double,
    @JvmField val bias: Double,
    @JvmField val priority: Int,
    @JvmField val multi: Boolean,
    @JvmField val selfRender: Boolean
) : Comparable<AdInfo2> {
    @JvmField val unitId: String = id
    @JvmField val adUnitId: String = id
    @JvmField val adKey: String = id
    @JvmField val timeMs: Long = adId
    @JvmField val networkType: Int = platform
    @JvmField val adType: Int = platform
    @JvmField val network: Int = platform
    @JvmField val type: Int = platform
    val code: Int get() = platform
    val sourceType: Int get() = platform
    val adInstanceId: Long get() = adId

    /** Placement key this unit was listed under. */
    @JvmField var position: String = ""
    val placementId: String get() = position
    val iadPubId: String get() = position
    @JvmField var format: Int = 0
    val adFormat: Int get() = format
    val subType: Int get() = format
    val networkId: Int get() = platform // the network code (AdService.getHandler)
    @JvmField var label: String = ""
    val tag: String get() = label
    val sequence: Int get() = quality
    @JvmField var rank: Int = 0
    /** Format of the placement the unit is listed under. */
    var groupRank: Int
        get() = format
        set(value) { format = value }
    @JvmField var weight: Int = 0
    @JvmField var status: Int = 1
    val enabled: Boolean get() = status == 1
    @JvmField var channel: Int = 0
    @JvmField var customData: String = ""
    @JvmField var cachedFlag: Boolean = false
    @JvmField var consumed: Boolean = false
    @JvmField var bidding: Boolean = awaitToken
    val isBidding: Boolean get() = bidding
    @JvmField var isPrimary: Boolean = !family
    val isBackup: Boolean get() = !isPrimary
    var isAlternate: Boolean = false
        set(value) { field = value; useAlternate = value; useAlternateAdapter = value }
    /** isAlternate under the names the Java session builders read (kept in step by its setter). */
    @JvmField var useAlternate: Boolean = false
    @JvmField var useAlternateAdapter: Boolean = false
    @JvmField var isFallback: Boolean = false
    @JvmField var loadMode: Int = refreshKind
    @JvmField var requestId: String = ""
    var uuid: String
        get() = requestId
        set(value) { requestId = value }
    /** Floor the auction last set for this unit. */
    @JvmField var adjustedPrice: Double = 0.0
    val priceRate: Double get() = bias
    @JvmField var bidResult: BidResult? = null
    /** Price and network type of the ad's paid event, once reported. */
    @JvmField var networkInfo: PricePoint? = null
    val session: BidResult? get() = bidResult
    @JvmField var loadedAd: Any? = null
    val isLoaded: Boolean get() = loadedAd != null
    var bidInfo: BidResult?
        get() = bidResult
        set(value) { bidResult = value }
    @JvmField var tier: Int = 0
    /** Collapsible position of a banner unit (1 bottom, 2 top, 0 none); the banner reads it as "type_banner". */
    @JvmField var bannerType: Int = 0
    val level: Int get() = tier
    /** The level a cached server bid is stored with. */
    val scene: Int get() = tier
    /** The unit as the /dbid request names it. */
    val name: String get() = id
    @JvmField var restored: Boolean = false
    val source: String get() = id

    fun hasLoadedAd(): Boolean = loadedAd != null

    /** A fresh unit of the same config and placement for a new load round (no price, bid or ad). */
    fun copy(): AdInfo2 = AdInfo2(id, adId, platform, direct, awaitToken, extra, 0.0, 0, requestCount, cachedEcpm,
        family, mergeDup, refreshKind, ecpm, bias, priority, multi, selfRender).also {
        it.position = position; it.format = format; it.label = label; it.rank = rank; it.weight = weight
        it.status = status; it.channel = channel; it.customData = customData; it.isPrimary = isPrimary
        it.isAlternate = isAlternate; it.isFallback = isFallback; it.loadMode = loadMode; it.tier = tier
    }

    /** Direct units (no auction) are kept out of the bidding lists. */
    val isHidden: Boolean get() = direct
    @JvmField var isSkipped: Boolean = false
    /** Units that wait for a bid token before they load. */
    val locked: Boolean get() = awaitToken

    fun isBidEligible(): Boolean = bidding

    /** Higher configured eCPM first. */
    override fun compareTo(other: AdInfo2): Int = compareValues(other.ecpm, ecpm)

    /** A cached eCPM is taken only by units that are not bidding. */
    fun acceptsCachedEcpm(): Boolean = !bidding && cachedEcpm > 0.0

    /** Sets the price here and on the listener's copy. */
    fun updatePrice(value: Double, copy: AdInfo) {
        price = value
        copy.price = value
    }
}
