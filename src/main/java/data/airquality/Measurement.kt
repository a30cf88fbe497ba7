/*
 * Holds one reading under the key v; value stays 0.0 when the key is absent.
 */
package data.airquality

import com.google.gson.annotations.SerializedName

class Measurement {

    @SerializedName("v")
    var value: Double = 0.0
        private set
}
