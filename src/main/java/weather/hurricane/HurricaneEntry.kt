package weather.hurricane

import app.city.City

/** A storm near a city: the city, the storm and their distance in metres (the home card lists those within 5,000 km). */
data class HurricaneEntry(val city: City, val hurricane: Hurricane, val distance: Double)

/** The name the home page's matcher builds the entry under. */
typealias HurricaneMatch = HurricaneEntry
