/*
 * A zone id and coordinates, which Gson writes as zone_id, lat, lon.
 */
package api.model

import com.google.gson.annotations.SerializedName

class AirQualityRequest(
    @SerializedName("zone_id") private val geonameId: Long,
    @SerializedName("lat") private val lat: Double,
    @SerializedName("lon") private val lon: Double,
)
