/*
 * Wraps the daily forecast lists that Gson reads from the key daily.
 */
package data.airquality

import com.google.gson.annotations.SerializedName

class AirForecast {

    @SerializedName("daily")
    var daily: ForecastLists? = null
        private set
}
