package app.ads

/**
 * The copy of an ad unit's values handed to load/show listeners: price (the revenue of one
 * impression), ad format, network code, quality and unit id.
 */
class AdInfo(
    @JvmField var price: Double,
    @JvmField val format: Int,
    @JvmField val platform: Int,
    @JvmField var quality: Int,
    @JvmField val unitId: String
) {
    val revenue: Double get() = price
    val placementType: Int get() = format
    val networkType: Int get() = platform
    val adnPlatform: Int get() = platform
    val mediationType: Int get() = platform
    val placement: Int get() = format
    val adId: String get() = unitId

    // The ad_load columns as the stats jobs name them (SaveAdInfoJob): type, platform, source and
    // the price per thousand impressions.
    val impressions: Int get() = format
    val clicks: Int get() = platform
    val errors: Int get() = quality
    val durationMillis: Double get() = price

    override fun toString(): String = "AdInfo(price=$price, format=$format, platform=$platform, quality=$quality, unitId=$unitId)"
}
