/*
 * Numeric stamps for warning, realtime, daily and hourly data plus an origin, each 0 when its key
 * is missing.
 */
package weather.model

import com.google.gson.annotations.SerializedName

class Timestamps {
    @SerializedName("warning")
    var warning: Long = 0

    @SerializedName("realtime")
    var realtime: Long = 0

    @SerializedName("daily")
    var daily: Long = 0

    @SerializedName("hourly")
    var hourly: Long = 0

    @SerializedName("origin")
    var origin: Int = 0
}
