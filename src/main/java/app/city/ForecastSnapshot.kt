package app.city

/** The city fields the alert tasks read. */
typealias ForecastSnapshot = City
