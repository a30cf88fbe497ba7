/*
 * Gson target: a numeric value and its units, both nullable.
 */
package weather.model

import com.google.gson.annotations.SerializedName

class Measurement {
    @SerializedName("value")
    var value: Double? = null

    @SerializedName("units")
    var units: String? = null
}
