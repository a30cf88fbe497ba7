package app.city

import com.google.gson.annotations.SerializedName

/** A coordinate pair as the city endpoints send it. */
data class GeoPoint(
    @SerializedName("lat") val lat: Double,
    @SerializedName("lon") val lon: Double,
)
