/*
 * Top-level Gson result holding an id and the list of air readings.
 */
package data.airquality

import com.google.gson.annotations.SerializedName

class AirResponse {
    @SerializedName("id")
    private var id: Long = 0
    @SerializedName("air")
    var air: List<AirEntry>? = null
        private set
}
