/*
 * Gson model joining an overall index, individual pollutant readings and a daily forecast; each
 * field stays null when its key is absent.
 */
package data.airquality

import com.google.gson.annotations.SerializedName

class CityAirQuality {

    @SerializedName("aqi")
    var aqi: Int? = null
        private set

    @SerializedName("iaqi")
    var iaqi: IaqiValues? = null
        private set

    @SerializedName("forecast")
    var forecast: AirForecast? = null
        private set
}
