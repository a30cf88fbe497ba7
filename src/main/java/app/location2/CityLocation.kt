/*
 * Holds one city's location record: coordinates, address levels, timezone data and flags. The
 * companion builds records either from a cities-table row or by changing only the UTC offset of an
 * existing record. priority exposes utcOffset under a second name.
 */
package app.location2

data class CityLocation(
    val cityId: Long,
    val timeMillis: Long,
    val latitude: Double,
    val longitude: Double,
    val country: String,
    val timezone:String,
    val zipCode: String,
    val region: String,
    val admin: String,
    val subAdmin: String,
    val location: String,
    val subLocation: String,
    val daylightSaving: Boolean,
    val night: Boolean,
    val utcOffset: Int,

) {
    /** The sort_order column (held by position in [utcOffset]). */
    val priority: Int get() = utcOffset

    /**
     * Both builders return new instances and leave their input unchanged.
     */
    companion object {
        /** A row of the cities table under its column names. */
        fun row(
            id: Long, uniqueId: Long, lat: Double, lon: Double, country: String, timezone: String,
            zipCode: String, region: String, admin: String, subAdmin: String, location: String,
            subLocation: String, isFollow: Boolean, isLocation: Boolean, sortOrder: Int,
        ): CityLocation = CityLocation(
            id, uniqueId, lat, lon, country, timezone, zipCode, region, admin, subAdmin, location,
            subLocation, isFollow, isLocation, sortOrder,
        )

        /**
         * Copies the other 14 fields unchanged and sets only utcOffset, with the same result as
         * copy(utcOffset = utcOffset).
         */
        fun withUtcOffset(city: CityLocation, utcOffset: Int): CityLocation = city.run {
            CityLocation(
                cityId = cityId,
                timeMillis = timeMillis,
                latitude = latitude,
                longitude = longitude,
                country = country,
                timezone = timezone,
                zipCode = zipCode,
                region = region,
                admin = admin,
                subAdmin = subAdmin,
                location = location,
                subLocation = subLocation,
                daylightSaving = daylightSaving,
                night = night,
                utcOffset = utcOffset,
            )
        }
    }
}
