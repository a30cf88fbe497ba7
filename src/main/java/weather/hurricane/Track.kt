/*
 * Holds a storm's Gson-mapped movement: heading degrees with a tag, and speed with a unit string,
 * all nullable.
 */
package weather.hurricane

import com.google.gson.annotations.SerializedName

data class Track(
    @SerializedName("degrees")
    val degrees: Int?,
    @SerializedName("degrees_tag")
    val degreesTag: String?,
    @SerializedName("speed")
    val speed: Double?,
    @SerializedName("speed_unit")
    val speedUnit: String?
)
