/*
 * Holds one storm of the hurricane list, which Gson fills from the serialized names, and passes it
 * between Android components as a Parcelable. The constructor fields are private and are read
 * through accessor functions. windSpeed and windUnit are set after construction. writeToParcel and
 * CREATOR have to keep the same field order, or reading would return mismatched values.
 */
package weather.hurricane

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One active storm of the hurricane list. Its track is fetched by (year, basin, number): the
 * callers read those as getRegion(), getLanguage() and getDays().
 */
class Hurricane(
    @SerializedName("id") private val stormId: String,
    @SerializedName("year") private val year: Int,
    @SerializedName("basin_id") private val basinId: String,
    @SerializedName("gov_id") private val govId: Int,
    @SerializedName("name") val title: String?,
    @SerializedName("type") val subtitle: String?,
    @SerializedName("category") private val category: Int,
    @SerializedName("lat") private val lat: Double?,
    @SerializedName("lon") private val lon: Double?
) : Parcelable {

    /** Wind of the storm's latest track point, when the list carries it (the home hurricane card shows it). */
    @SerializedName("wind_speed") var windSpeed: Double? = null
    @SerializedName("wind_speed_unit") var windUnit: String? = null

    /** Marker cache key of this storm. */
    val key: String get() = stormId

    fun getId(): String = stormId
    fun id(): String = stormId
    fun getRegion(): Int = year
    fun getLanguage(): String = basinId
    fun getDays(): Int = govId
    fun getCategory(): Int = category
    fun latitude(): Double? = lat
    fun longitude(): Double? = lon

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(stormId)
        dest.writeInt(year)
        dest.writeString(basinId)
        dest.writeInt(govId)
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeInt(category)
        // writeValue keeps null, so a missing position comes back as null rather than 0.
        dest.writeValue(lat)
        dest.writeValue(lon)
        dest.writeValue(windSpeed)
        dest.writeString(windUnit)
    }

    override fun toString() = "Hurricane(id=$stormId, year=$year, basin=$basinId, number=$govId, name=$title)"

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Hurricane> {
            // Reads in exactly the order writeToParcel writes. The two !! throw if a parcel
            // carries null for the id or the basin.
            override fun createFromParcel(source: Parcel) = Hurricane(
                source.readString()!!, source.readInt(), source.readString()!!, source.readInt(),
                source.readString(), source.readString(), source.readInt(),
                source.readValue(Double::class.java.classLoader) as Double?,
                source.readValue(Double::class.java.classLoader) as Double?
            ).apply {
                // These two are not constructor parameters, so they are read afterwards. That
                // matches their last place in writeToParcel.
                windSpeed = source.readValue(Double::class.java.classLoader) as Double?
                windUnit = source.readString()
            }

            override fun newArray(size: Int) = arrayOfNulls<Hurricane>(size)
        }
    }
}
