package app.ads5

/**
 * One placement plan of the ad strategy: placement key, how many ads to keep, its ad format, its
 * ad units and which auction strategy (0..5, see BidAdLoader) runs it.
 */
class BidContext(
    @JvmField val placement: String,
    @JvmField val limit: Int,
    @JvmField val rank: Int,
    @JvmField val contentList: List<AdInfo2>?,
    @JvmField val weight: Int
) {
    val position: String get() = placement
    /** Key of the placement's restored bid entries in AdDataStore: its format. */
    val id: Int get() = rank
    val placementKey: String get() = placement
    val placementId: String get() = placement
    val configId: String get() = placement
    @JvmField val bidId: String = placement
    @JvmField val type: Int = rank
    val channel: Int get() = rank
    val maxCount: Int get() = limit
    val targetCount: Int get() = limit
    val cacheLimit: Int get() = limit
    val d: List<AdInfo2>? get() = contentList
    val e: Int get() = weight
    val settings: Int get() = weight
    val context: Int get() = weight
    val baseConfig: Int get() = weight
    val strategy: String get() = weight.toString()
    val mode: Int get() = weight

    fun contains(name: String, ignoreCase: Boolean): Boolean = placement.contains(name, ignoreCase)
}
