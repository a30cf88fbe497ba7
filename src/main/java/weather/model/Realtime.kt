/*
 * Gson target for current conditions at one point, holding coordinates, timezone and measurements;
 * most fields stay null when their key is missing.
 */
package weather.model

import com.google.gson.annotations.SerializedName

class Realtime {
    /**
     * Latitude and longitude default to 0.0 when absent, so a missing coordinate cannot be told
     * apart from a real value of 0.
     */
    @SerializedName("lat")
    var latitude: Double = 0.0

    @SerializedName("lon")
    var longitude: Double = 0.0

    @SerializedName("timezone")
    var timezone: String? = null

    @SerializedName("temperature")
    var temperature: Measurement? = null

    @SerializedName("apparent_temperature")
    var apparentTemperature: Measurement? = null

    @SerializedName("dew_point")
    var dewPoint: Measurement? = null

    @SerializedName("wind_speed")
    var windSpeed: Measurement? = null

    @SerializedName("wind_direction")
    var windDirection: Measurement? = null

    @SerializedName("pressure")
    var pressure: Pressure? = null

    @SerializedName("visibility")
    var visibility: Measurement? = null

    @SerializedName("humidity")
    var humidity: Measurement? = null

    @SerializedName("code")
    var code: TextValue? = null

    @SerializedName("icon")
    var iconCode: Int? = null

    /**
     * Because this is lateinit, reading it throws if event_time was not in the JSON.
     */
    @SerializedName("event_time")
    lateinit var eventTime: TextValue

    @SerializedName("uvi")
    var uvi: Measurement? = null

    @SerializedName("cloud_cover")
    var cloudCover: Measurement? = null
}
