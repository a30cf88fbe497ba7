package stats

/**
 * An ad_load row as the revenue jobs name its columns: [impressions] = type, [clicks] = platform,
 * [errors] = source, [seconds] = revenue, [instant] = timestamp, [today] = date_time.
 */
data class AdLoad(val impressions: Int, val clicks: Int, val errors: Int, val seconds: Double, val instant: Long, val today: Long) {
    constructor(row: ads.AdLoad) : this(row.type, row.platform, row.source, row.revenue, row.timestamp, row.dateTime)

    /** The ad type, by which the usage report groups the loads. */
    val priority: Int get() = impressions
    /** The revenue of the load. */
    val price: Double get() = seconds

    /** The table row (a new id). */
    fun toRow(): ads.AdLoad = ads.AdLoad(0, impressions, clicks, errors, seconds, instant, today)
}
