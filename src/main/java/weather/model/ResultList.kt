/*
 * Wraps the JSON "list" array; items returns it and throws if the key was absent.
 */
package weather.model

import com.google.gson.annotations.SerializedName
import app.weather.model2.LocationEntry

class ResultList {
    @SerializedName("list")
    lateinit var countryList: List<LocationEntry>

    val items: List<LocationEntry> get() = countryList
}
