package ads

/**
 * A row of ad_load: one loaded ad with its [type], [platform], [source], [revenue], when it
 * loaded ([timestamp]) and the start of that day ([dateTime]). An [id] of 0 lets SQLite number it.
 */
data class AdLoad(
    val id: Long = 0,
    val type: Int,
    val platform: Int,
    val source: Int,
    val revenue: Double,
    val timestamp: Long,
    val dateTime: Long,
)
