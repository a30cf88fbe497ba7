/*
 * Gson target for pressure: a reported value and a separate hPa value, both nullable.
 */
package weather.model

import com.google.gson.annotations.SerializedName

class Pressure {
    @SerializedName("value")
    var value: Double? = null

    @SerializedName("hpa_value")
    var hpaValue: Double? = null

    @SerializedName("units")
    private var units: String? = null
}
