/*
 * Holds one location fix with the provider's coordinates, accuracy, time and tag, plus mutable
 * place names, motion values and origin fields that callers fill in later. Equality covers only
 * the five constructor values.
 */
package app.location

class LocationFix(
    val latitude: Double,
    val longitude: Double,
    val accuracy: Float?,
    val timeMillis: Long,
    val providerTag: String,
) {
    var adminArea: String? = null
    var locality: String? = null
    var subLocality: String? = null
    var mock: Boolean = false
    var speed: Double = 0.0
    var bearing: Double = 0.0

    /** The measured fix when a configured target replaced it (see [mock]). */
    var originLat: Double? = null
    var originLon: Double? = null

    /** The most precise place name of the fix. */
    val placeName: String? get() = subLocality ?: locality

    /**
     * Latitude and longitude use compareTo, so NaN equals NaN and 0.0 differs from -0.0, which
     * matches Double.hashCode. The place names, mock, speed, bearing and origin fields are ignored
     * here.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocationFix) return false
        if (latitude.compareTo(other.latitude) != 0) return false
        if (longitude.compareTo(other.longitude) != 0) return false
        if (accuracy != other.accuracy) return false
        if (timeMillis != other.timeMillis) return false
        if (providerTag != other.providerTag) return false
        return true
    }

    override fun hashCode(): Int {
        var result = latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        result = 31 * result + (accuracy?.hashCode() ?: 0)
        result = 31 * result + timeMillis.hashCode()
        result = 31 * result + providerTag.hashCode()
        return result
    }

    override fun toString(): String {
        return "[$latitude, $longitude, $providerTag]"
    }

    companion object {
        /**
         * Copies accuracy, time and tag from base onto the new coordinates. Place names, mock,
         * speed, bearing and origin start from their defaults instead of being copied.
         */
        fun withCoordinates(base: LocationFix, lat: Double, lng: Double): LocationFix {
            return LocationFix(
                latitude = lat,
                longitude = lng,
                accuracy = base.accuracy,
                timeMillis = base.timeMillis,
                providerTag = base.providerTag
            )
        }
    }
}
