package app.city.forecast

/** The saved city and the one it replaced, if any. */
typealias AppGraph = SaveCityResult
