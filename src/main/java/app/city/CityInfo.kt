package app.city

/** A saved city as the search screen reports it. */
typealias CityInfo = City
