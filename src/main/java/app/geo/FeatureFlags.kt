package app.geo

import android.location.Location

object FeatureFlags {
    /** The distance in meters between two WGS-84 points. */
    @JvmStatic
    fun computeDistance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val result = FloatArray(1)
        Location.distanceBetween(lat1, lon1, lat2, lon2, result)
        return result[0].toDouble()
    }
}
