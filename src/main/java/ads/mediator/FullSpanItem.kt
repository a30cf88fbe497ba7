package ads.mediator

/**
 * A staggered-grid position whose item spans all columns: [position], the direction of the gap
 * before it ([gapDir]) and whether a gap follows it.
 */
class FullSpanItem(
    @JvmField var position: Int,
    @JvmField var gapDir: Int,
    @JvmField var hasUnwantedGapAfter: Boolean
)
