/*
 * Top-level Gson target combining current conditions with daily and hourly lists, each null if
 * absent.
 */
package weather.model

import com.google.gson.annotations.SerializedName

class WeatherResponse {
    @SerializedName("realtime")
    var realtime: Realtime? = null

    @SerializedName("daily")
    var daily: List<DailyForecast>? = null

    @SerializedName("hourly")
    var hourly: List<HourlyForecast>? = null
}
