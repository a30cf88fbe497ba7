/*
 * Holds one city's identity, coordinates and address parts, and lets it travel through an Android
 * Parcel. writeToParcel and the Parcel constructor must read and write the fields in the same
 * order and with the same types. The companion invoke maps a server city's fields onto this shape.
 * equals and hashCode use the same field subset, so equal cities hash alike.
 */
package app.city

import android.os.Parcel
import android.os.Parcelable

data class City(
    val geonameId: Long,
    val population: Long,
    val latitude: Double,
    val longitude: Double,
    val country: String,
    val timezone: String,
    val zipCode: String,
    val region: String,
    val admin: String,
    val subAdmin: String,
    val location: String,
    val subLocation: String,
    val isPrimary: Boolean,
    val isEnabled: Boolean,
    val name: String,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<City> = object : Parcelable.Creator<City> {
            override fun createFromParcel(source: Parcel): City = City(source)
            // Fills the array with nulls; the Parcel code fills in the entries.
            override fun newArray(size: Int): Array<City?> = arrayOfNulls(size)
        }

        /** A city built from a server city's parts under the names RemoteCity gives them ([locale] = the name). */
        operator fun invoke(geonameId: Long, population: Long, latitude: Double, longitude: Double, countryCode: String, regionCode: String,
            district: String, districtName: String, cityName: String, regionName: String, countryName: String, timeZone: String,
            showTtl: Boolean, expired: Boolean, locale: String): City = City(geonameId, population, latitude, longitude, countryCode,
            timeZone, "", regionCode, regionName, district, cityName, districtName, showTtl, expired, locale)
    }

    /**
     * This must read in exactly the order writeToParcel writes. Each !! throws if a string was
     * written as null. Booleans are stored as ints, where any nonzero value means true.
     */
    constructor(source: Parcel) : this(
        geonameId = source.readLong(),
        population = source.readLong(),
        latitude = source.readDouble(),
        longitude = source.readDouble(),
        country = source.readString()!!,
        timezone = source.readString()!!,
        zipCode = source.readString()!!,
        region = source.readString()!!,
        admin = source.readString()!!,
        subAdmin = source.readString()!!,
        location = source.readString()!!,
        subLocation = source.readString()!!,
        isPrimary = source.readInt() != 0,
        isEnabled = source.readInt() != 0,
        name = source.readString()!!,
    )

    /**
     * Example: population 5000, latitude 1.5 and longitude 2.0 give "5000_1.5_2.0". Cities with
     * the same population and coordinates share a key whatever their geonameId.
     */
    fun cacheKey(): String = "${population}_${latitude}_${longitude}"
    /**
     * Returns a new City and leaves this one unchanged.
     */
    fun withPrimary(primary: Boolean): City = copy(isPrimary = primary)

    // Equality and hashing ignore the address fields.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as City
        if (geonameId != other.geonameId) return false
        if (latitude != other.latitude || longitude != other.longitude) return false
        if (isPrimary != other.isPrimary) return false
        if (isEnabled != other.isEnabled) return false
        if (name != other.name) return false
        return population == other.population
    }

    /**
     * Combines the same seven fields equals compares, each folded in with the usual multiply-by-31
     * step.
     */
    override fun hashCode(): Int {
        var result = geonameId.hashCode()
        result = 31 * result + latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        result = 31 * result + isPrimary.hashCode()
        result = 31 * result + isEnabled.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + population.hashCode()
        return result
    }

    /**
     * Leaves out population and all address fields.
     */
    override fun toString(): String =
        "($name, $geonameId, $latitude, $longitude, $isEnabled, $isPrimary)"

    override fun describeContents(): Int = 0
    /**
     * Booleans are written as 1 or 0, the form the Parcel constructor reads back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(geonameId)
        dest.writeLong(population)
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
        dest.writeString(country)
        dest.writeString(timezone)
        dest.writeString(zipCode)
        dest.writeString(region)
        dest.writeString(admin)
        dest.writeString(subAdmin)
        dest.writeString(location)
        dest.writeString(subLocation)
        dest.writeInt(if (isPrimary) 1 else 0)
        dest.writeInt(if (isEnabled) 1 else 0)
        dest.writeString(name)
    }
}
