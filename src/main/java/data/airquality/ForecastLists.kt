/*
 * Groups daily forecast statistics by pollutant; each list stays null when its JSON key is
 * missing.
 */
package data.airquality

import com.google.gson.annotations.SerializedName

class ForecastLists {

    @SerializedName("pm25")
    var pm25: List<DailyAirStat>? = null
        private set

    @SerializedName("pm10")
    var pm10: List<DailyAirStat>? = null
        private set

    @SerializedName("o3")
    var o3: List<DailyAirStat>? = null
        private set
}
