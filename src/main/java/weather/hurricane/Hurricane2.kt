/*
 * Models one storm snapshot parsed by Gson, with every field nullable, and derives display values
 * from it. coordinatesText builds a hemisphere-labelled position from localized strings.
 * windRadiusKm scales the largest range in the first radius group. beaufortScale converts
 * averageSpeed to m/s and bins it, and hurricaneLevelColor groups that scale into five color
 * resources.
 */
package weather.hurricane

import com.lorlerio.dailyalert.App
import com.google.gson.annotations.SerializedName
import com.weather.forecast.dailyalert.R
import app.units.WindSpeedUnit
import app.numbers.roundTo
import kotlin.math.abs

data class Hurricane2(
    @SerializedName("timestamp")
    val timestamp: Long?,
    @SerializedName("lat")
    val lat: Double?,
    @SerializedName("lon")
    val lon: Double?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("wind_speed")
    val windSpeed: Double?,
    @SerializedName("wind_speed_unit")
    val windSpeedUnit: String?,
    @SerializedName("average_speed")
    val averageSpeed: Double?,
    @SerializedName("average_speed_unit")
    val averageSpeedUnit: String?,
    @SerializedName("wind_radius")
    val windRadius: List<List<WindRadius>>?,
    @SerializedName("track")
    val track: Track?,
    @SerializedName("pressure")
    val pressure: Double?,
    @SerializedName("pressure_unit")
    val pressureUnit: String?,
    @SerializedName("is_subtropical")
    val isSubtropical: Boolean?,
    @SerializedName("has_tropical_potential")
    val hasTropicalPotential: Boolean?,
    @SerializedName("landmarks")
    val landmarks: List<Any>?,
) {
    /**
     * 格式化坐标显示
     */
    val coordinatesText: String get() {
        // A missing coordinate becomes 0.0, which the checks below label north and east.
        val latValue = lat ?: 0.0
        val lonValue = lon ?: 0.0

        // The hemisphere comes from the unrounded value. The output then drops the sign, so only
        // the word shows it.
        val latDir = if (latValue >= 0) {
            App.appContext.getString(R.string.wetter_radar_txt_north)
        } else {
            App.appContext.getString(R.string.wetter_radar_txt_south)
        }

        val lonDir = if (lonValue >= 0) {
            App.appContext.getString(R.string.wetter_radar_txt_east)
        } else {
            App.appContext.getString(R.string.wetter_radar_txt_west)
        }

        return "${abs(latValue.roundTo(1))}°${latDir} ${abs(lonValue.roundTo(1))}°${lonDir}"
    }

    /**
     * 获取风圈半径（海里 → 米）
     */
    val windRadiusKm: Double? get() {
        return windRadius?.let { radii ->
            val maxRange = radii.firstOrNull()?.maxOfOrNull { it.range } ?: 0
            // The factor 1000 × 1.852 equals 1852 per range unit, so a range of 50 yields 92600.0.
            if (maxRange > 0) maxRange * 1000 * 1.852 else null
        }
    }

    /**
     * 转换为蒲福风级
     */
    val beaufortScale: Int get() {
        // A null speed, or a unit that maps to none of the four cases, ends up as 0.0 and so scale
        // 0. For example, 100 mph is about 44.7 m/s.
        val speedMs = averageSpeed?.let { speed ->
            when (WindSpeedUnit.entries.firstOrNull { it.key() == averageSpeedUnit }) {
                // The speed comes from averageSpeed and its unit, not from windSpeed, and the unit
                // string must equal a key() exactly. For example, 54 km/h ÷ 3.6 = 15.0 m/s, which
                // is scale 7, and 20 knots × 0.514444 ≈ 10.29 m/s, which is scale 5.
                WindSpeedUnit.MILES_PER_HOUR -> speed / 2.2369362921
                WindSpeedUnit.KILOMETERS_PER_HOUR -> speed / 3.6
                WindSpeedUnit.KNOTS -> speed * 0.514444
                WindSpeedUnit.METERS_PER_SECOND -> speed
                else -> null
            }
        } ?: 0.0

        // Bounds are inclusive upper limits checked in order, so the result is always 0 to 16. The
        // 44.7 m/s above gives 14.
        return when {
            speedMs <= 0.2 -> 0
            speedMs <= 1.5 -> 1
            speedMs <= 3.3 -> 2
            speedMs <= 5.4 -> 3
            speedMs <= 7.9 -> 4
            speedMs <= 10.7 -> 5
            speedMs <= 13.8 -> 6
            speedMs <= 17.1 -> 7
            speedMs <= 20.7 -> 8
            speedMs <= 24.4 -> 9
            speedMs <= 28.4 -> 10
            speedMs <= 32.6 -> 11
            speedMs <= 36.9 -> 12
            speedMs <= 41.4 -> 13
            speedMs <= 46.2 -> 14
            // Anything above 50.9 m/s, such as 60, falls through to 16.
            speedMs <= 50.9 -> 15
            else -> 16
        }
    }

    /**
     * 获取等级颜色
     */
    val hurricaneLevelColor: Int get() {
        // Scales 0 to 9 share the lowest color. Only 16 reaches the else branch.
        return when (beaufortScale) {
            in 0..9 -> R.color.hurricane_level_1
            in 10..11 -> R.color.hurricane_level_2
            in 12..13 -> R.color.hurricane_level_3
            in 14..15 -> R.color.hurricane_level_4
            else -> R.color.hurricane_level_5
        }
    }

}
