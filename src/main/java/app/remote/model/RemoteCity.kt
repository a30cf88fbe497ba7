package app.remote.model

import app.city.GeoPoint
import com.google.gson.annotations.SerializedName

/**
 * A city as the search, locate and lookup endpoints return it. [label] is the display line
 * ("locality, admin area"); [distanceKm] is set by the locate call only.
 */
data class RemoteCity(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("name") val name: String = "",
    @SerializedName("label") val label: String = "",
    @SerializedName("coord") val coord: GeoPoint? = null,
    @SerializedName("country_code") val countryCode: String? = null,
    @SerializedName("country_name") val countryName: String? = null,
    @SerializedName("region_code") val regionCode: String? = null,
    @SerializedName("region_name") val regionName: String? = null,
    @SerializedName("district") val district: String? = null,
    @SerializedName("district_name") val districtName: String? = null,
    @SerializedName("city_name") val cityName: String? = null,
    @SerializedName("timezone") val timeZone: String? = null,
    @SerializedName("zip_code") val zipCode: String? = null,
    @SerializedName("distance") val distanceKm: Double? = null,
) {
    /** The name to show: the server's localised name, else the city name. */
    fun localizedName(): String = name.ifEmpty { cityName.orEmpty() }

    fun distance(): Double? = distanceKm

    fun admin(): String = regionName.orEmpty()

    fun adminName(): String = regionName.orEmpty()

    fun subAdmin(): String = districtName.orEmpty()

    fun countryName(): String = countryName.orEmpty()
}
