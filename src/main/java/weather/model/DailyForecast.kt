/*
 * Gson target for one day of forecast data. Keys missing from the JSON leave the nullable fields
 * null, while the three lateinit TextValue fields stay unset and throw
 * UninitializedPropertyAccessException if read. The getters at the end only expose stored fields
 * under other names.
 */
package weather.model

import com.google.gson.annotations.SerializedName

class DailyForecast {
    @SerializedName("temperature")
    var temperatures: List<TemperatureRange>? = null

    @SerializedName("rain_probability")
    var rainProbability: Measurement? = null

    @SerializedName("apparent_temperature")
    var apparentTemperatures: List<TemperatureRange>? = null

    /**
     * Humidity, wind speed and wind direction reuse TemperatureRange, so each entry is a single
     * bound's Measurement.
     */
    @SerializedName("humidity")
    var humidities: List<TemperatureRange>? = null

    @SerializedName("wind_speed")
    var windSpeeds: List<TemperatureRange>? = null

    @SerializedName("wind_direction")
    var windDirections: List<TemperatureRange>? = null

    @SerializedName("sunrise")
    var sunrise: TextValue? = null

    @SerializedName("sunset")
    var sunset: TextValue? = null

    @SerializedName("sunrise_local")
    var sunriseLocal: TextValue? = null

    @SerializedName("sunset_local")
    var sunsetLocal: TextValue? = null

    @SerializedName("code")
    var code: TextValue? = null

    @SerializedName("ac_icon")
    var acIconCode: Int? = null

    @SerializedName("event_time")
    lateinit var eventTime: TextValue

    @SerializedName("moon_phase")
    var moonPhase: Double? = null

    @SerializedName("moonrise")
    lateinit var moonrise: TextValue

    @SerializedName("moonset")
    lateinit var moonset: TextValue

    @SerializedName("qpf")
    var qpf: Measurement? = null

    @SerializedName("uvi")
    var uvi: Int? = null

    /** The constructor of weather.DailyWeather reads the rain chance and the humidities under these names. */
    val feelsLike: Measurement? get() = rainProbability
    val dewPoints: List<TemperatureRange>? get() = humidities

    /**
     * Returns the same value as acIconCode; HourlyForecast exposes its icon the same way.
     */
    val acIcon: Int? get() = acIconCode
}
