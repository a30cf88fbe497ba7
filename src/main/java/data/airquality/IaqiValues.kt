/*
 * Gson model of individual readings under short JSON keys; the weather readings are private, while
 * the pollutant readings can be read outside but not set, and each may be null.
 */
package data.airquality

import com.google.gson.annotations.SerializedName

class IaqiValues {

    @SerializedName("dew")
    private var dew: Measurement? = null

    /**
     * The one-letter keys h, p, t and w fill humidity, pressure, temperature and wind.
     */
    @SerializedName("h")
    private var humidity: Measurement? = null

    @SerializedName("p")
    private var pressure: Measurement? = null

    @SerializedName("t")
    private var temperature: Measurement? = null

    @SerializedName("w")
    private var wind: Measurement? = null

    /**
     * Gson writes these fields directly, so the private setters do not stop parsing.
     */
    @SerializedName("pm25")
    var pm25: Measurement? = null
        private set

    @SerializedName("pm10")
    var pm10: Measurement? = null
        private set

    @SerializedName("o3")
    var o3: Measurement? = null
        private set

    @SerializedName("no2")
    var no2: Measurement? = null
        private set

    @SerializedName("so2")
    var so2: Measurement? = null
        private set

    @SerializedName("co")
    var co: Measurement? = null
        private set

}
