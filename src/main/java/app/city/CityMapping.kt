package app.city

import app.location2.CityLocation

/** The city saved in row [location] of the cities table. */
fun toCity(location: CityLocation): City = City(
    geonameId = location.cityId,
    population = location.timeMillis,
    latitude = location.latitude,
    longitude = location.longitude,
    country = location.country,
    timezone = location.timezone,
    zipCode = location.zipCode,
    region = location.region,
    admin = location.admin,
    subAdmin = location.subAdmin,
    location = location.location,
    subLocation = location.subLocation,
    isPrimary = location.night,
    isEnabled = location.daylightSaving,
    name = location.location.ifEmpty { location.subLocation },
)

/** The city to show first: the located (primary) one, else the first saved; null for none. */
fun pickCurrentCity(cities: List<*>?): City? {
    val all = cities.orEmpty().filterIsInstance<City>()
    return all.firstOrNull { it.isPrimary } ?: all.firstOrNull()
}
