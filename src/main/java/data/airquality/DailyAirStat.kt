/*
 * Gson model for one forecast day of a pollutant: a day label, its minimum and maximum, and a
 * private average.
 */
package data.airquality

import com.google.gson.annotations.SerializedName

class DailyAirStat {

    @SerializedName("avg")
    private var avg: Double? = null

    @SerializedName("day")
    var day: String? = null
        private set

    @SerializedName("max")
    var max: Double? = null
        private set

    @SerializedName("min")
    var min: Double? = null
        private set
}
