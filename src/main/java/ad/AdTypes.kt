package ad

/** An ad unit of the waterfall as the bid callbacks see it (price, network). */
typealias AdUnit = app.ads5.AdInfo2

/** One loaded network ad: its format, id, source network and unit. */
class AdInstance(
    @JvmField val adType: Int,
    @JvmField val adId: String,
    @JvmField val source: Int,
    @JvmField val unitId: String
)

/** The response of a network ad request; [payload] is what the network returned. */
class AdResponse(@JvmField val payload: Any?)
