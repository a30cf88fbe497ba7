/*
 * Gson target wrapping one string under "value", null when absent.
 */
package weather.model

import com.google.gson.annotations.SerializedName

class TextValue {
    @SerializedName("value")
    var value: String? = null
}
