/*
 * Holds one air reading parsed by Gson; the pollutant figures are read from the JSON key rating.
 */
package data.airquality

import com.google.gson.annotations.SerializedName

class AirEntry {
    @SerializedName("aqi")
    private var aqi: AqiValue? = null
    @SerializedName("rating")
    var pollutants: Pollutants? = null
        private set
    @SerializedName("timestamp")
    var timestamp: Long? = null
        private set
}
