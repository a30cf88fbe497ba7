/*
 * Gson request body with a latitude and longitude under "lat" and "lon".
 */
package api.model

import com.google.gson.annotations.SerializedName

class Coordinates(@SerializedName("lat") private val lat: Double,
                  @SerializedName("lon") private val lon: Double) {
}
