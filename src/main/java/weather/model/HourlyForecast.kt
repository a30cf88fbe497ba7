/*
 * Gson target for one hourly forecast entry. Unlike the daily form, each quantity is a single
 * Measurement rather than a list of ranges, and any missing key leaves its field null.
 */
package weather.model

import com.google.gson.annotations.SerializedName

class HourlyForecast {
    @SerializedName("temperature")
    var temperature: Measurement? = null

    @SerializedName("rain_probability")
    var rainProbability: Measurement? = null

    @SerializedName("apparent_temperature")
    var apparentTemperature: Measurement? = null

    @SerializedName("humidity")
    var humidity: Measurement? = null

    @SerializedName("wind_speed")
    var windSpeed: Measurement? = null

    @SerializedName("wind_direction")
    var windDirection: Measurement? = null

    @SerializedName("uvi")
    var uvi: Int? = null

    @SerializedName("code")
    var code: TextValue? = null

    @SerializedName("ac_icon")
    var acIconCode: Int? = null

    @SerializedName("event_time")
    var eventTime: TextValue? = null

    /**
     * Read-only alias of acIconCode, matching DailyForecast.acIcon.
     */
    val acIcon: Int? get() = acIconCode
}
