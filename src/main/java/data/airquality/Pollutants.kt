/*
 * Gson model of pollutant concentrations as nullable doubles; nh3 and no are private, and the rest
 * can be read outside but not set.
 */
package data.airquality

import com.google.gson.annotations.SerializedName

class Pollutants {
    @SerializedName("nh3")
    private var nh3: Double? = null
    @SerializedName("co")
    var co: Double? = null
        private set
    @SerializedName("no")
    private var no: Double? = null
    @SerializedName("no2")
    var no2: Double? = null
        private set
    @SerializedName("o3")
    var o3: Double? = null
        private set
    @SerializedName("so2")
    var so2: Double? = null
        private set
    /**
     * The JSON key pm2_5 fills pm25.
     */
    @SerializedName("pm2_5")
    var pm25: Double? = null
        private set
    @SerializedName("pm10")
    var pm10: Double? = null
        private set
}
