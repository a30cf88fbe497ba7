/*
 * Gson target holding the precipitation probabilities from the "mp" key, null if that key is
 * absent.
 */
package weather.model

import com.google.gson.annotations.SerializedName

class DoubleList {
    @SerializedName("mp")
    var precipitationProbabilities: List<Double>? = null
}
