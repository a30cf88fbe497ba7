package weather.hurricane

import com.google.gson.annotations.SerializedName

/**
 * The track of one storm (despite the name, kept from the call sites): its past positions and the
 * forecast ones, stored as one hurricane_info row.
 */
class AirQualityData(
    @SerializedName("id") val id: String,
    @SerializedName("timestamp") val timestamp: Long,
    @SerializedName("histories") val history: List<Hurricane2>,
    @SerializedName("forecasts") val forecast: List<Hurricane2>
)
