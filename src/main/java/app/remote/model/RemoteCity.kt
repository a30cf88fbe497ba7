package app.remote.model

import app.city.GeoPoint
import com.google.gson.annotations.SerializedName

/**
 * A city as the search, locate and lookup endpoints return it, with every column of the cities
 * table. [label] is the display line ("locality, admin area"); [distanceMeters] is set by the locate
 * call only.
 */
data class RemoteCity(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("name") val name: String = "",
    @SerializedName("label") val label: String = "",
    @SerializedName("coord") val coord: GeoPoint? = null,
    @SerializedName("country") val country: String? = null,
    @SerializedName("country_name") val countryName: String? = null,
    @SerializedName("timezone") val timezone: String? = null,
    @SerializedName("zip_code") val zipCode: String? = null,
    @SerializedName("region") val region: String? = null,
    @SerializedName("admin") val admin: String? = null,
    @SerializedName("sub_admin") val subAdmin: String? = null,
    @SerializedName("location") val location: String? = null,
    @SerializedName("sub_location") val subLocation: String? = null,
    @SerializedName("distance") val distanceMeters: Double? = null,
) {
    val coordinates: GeoPoint? get() = coord
    val countryCode: String? get() = country
    val regionCode: String? get() = region
    val regionName: String? get() = admin
    val district: String? get() = subAdmin
    val districtName: String? get() = subLocation
    val cityName: String? get() = location
    val timeZone: String? get() = timezone

    /** The name to show: the server's localised name, else the city name. */
    fun localizedName(): String = name.ifEmpty { location.orEmpty() }

    fun distance(): Double? = distanceMeters

    fun admin(): String = admin.orEmpty()

    fun adminName(): String = admin.orEmpty()

    fun subAdmin(): String = subAdmin.orEmpty()

    fun countryName(): String = countryName ?: country.orEmpty()
}
