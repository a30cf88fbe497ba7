/*
 * Gson-mapped wind-radius sector with a bearing span and a range; Hurricane2.windRadiusKm takes
 * the largest range.
 */
package weather.hurricane

import com.google.gson.annotations.SerializedName

data class WindRadius(
    @SerializedName("begin_bearing")
    val beginBearing: Int,
    @SerializedName("end_bearing")
    val endBearing: Int,
    @SerializedName("range")
    val range: Int
)
