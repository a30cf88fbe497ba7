/*
 * Gson model holding one index number under the key aqi.
 */
package data.airquality

import com.google.gson.annotations.SerializedName

class AqiValue {
    @SerializedName("aqi")
    private var aqi: Int? = null
}
