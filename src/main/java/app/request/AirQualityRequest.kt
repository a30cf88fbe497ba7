package app.request

import com.google.gson.annotations.SerializedName

/**
 * Per-city weather request: the city id and coordinates, plus the data set ([type]: "realtime",
 * "daily" or "hourly") or the alert language ([key]) where the call needs one. Null fields are left out.
 */
class AirQualityRequest(
    @SerializedName("zone_id") val geonameId: Long,
    @SerializedName("lat") val latitude: Double,
    @SerializedName("lon") val longitude: Double,
    @SerializedName("type") val type: String? = null,
    @SerializedName("key") val key: String? = null,
) {
    constructor(geonameId: Long, lat: Double, lon: Double, hourly: String? = null) :
        this(geonameId, lat, lon, type = hourly, key = null)
}
