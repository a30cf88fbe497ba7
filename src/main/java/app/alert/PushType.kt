package app.alert

/**
 * Every kind of push the app shows. The code is the notification id and the type extra of the
 * click intent; the key names the channel, the shortcut and the push counters. Order matters:
 * the click handler dispatches by ordinal.
 */
enum class PushType {
    RESIDENT, NO_CITY, LOCATION_FAIL, BAD_WEATHER, HURRICANE, EARTHQUAKE, FIXED_TIME_TODAY,
    FIXED_TIME_TOMORROW, SUNRISE, SUNSET, WEATHER_TYPE, MINUTE_RAINING, AIR_CONTAMINATION,
    RAINFALL, WEATHER_CHANGE, RESOURCE, WIND_SPEED_TODAY, WIND_SPEED_TOMORROW, RAINFALL_TODAY,
    RAINFALL_TOMORROW, TEMP_DIFF_TODAY, TEMP_DIFF_TOMORROW;

    fun code(): Int = ordinal + 1
    val key: String get() = name.lowercase()
    fun key(): String = key
    fun channelId(): String = key
    val tag: String get() = key
    val label: String get() = key
    val typeName: String get() = key

    // The type code under the names the callers use for the intent extra and request code.
    val notificationId: Int get() = code()
    fun notificationId(): Int = code()
    fun typeId(): Int = code()
    fun source(): Int = code()
    fun sourceId(): Int = code()
    val kindCode: Int get() = code()
    val requestCode: Int get() = code()
    fun requestCode(): Int = code()
    fun priority(): Int = code()
    fun id(): Int = code()

    /** The settings group that switches this push on and off. */
    val category: AlertCategory
        get() = when (this) {
            RESIDENT, NO_CITY, LOCATION_FAIL -> AlertCategory.REALTIME
            HURRICANE -> AlertCategory.HURRICANE
            EARTHQUAKE -> AlertCategory.EARTHQUAKE
            RAINFALL, MINUTE_RAINING, RAINFALL_TODAY, RAINFALL_TOMORROW -> AlertCategory.RAINFALL
            BAD_WEATHER, WEATHER_TYPE, WEATHER_CHANGE, WIND_SPEED_TODAY, WIND_SPEED_TOMORROW,
            TEMP_DIFF_TODAY, TEMP_DIFF_TOMORROW -> AlertCategory.WARNING
            FIXED_TIME_TODAY, FIXED_TIME_TOMORROW, SUNRISE, SUNSET, AIR_CONTAMINATION, RESOURCE -> AlertCategory.DAILY
        }

    /** Offset added to per-item notification ids (slots 1..15), so types never share an id. */
    fun weight(): Int = code() * 100

    companion object {
        @JvmField
        val all = entries
    }
}

typealias AlertKind = PushType
typealias BidConfig = PushType
