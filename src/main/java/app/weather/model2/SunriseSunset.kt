package app.weather.model2

/** The rise/set card's times of a city (the home state's [forecast.SunriseSunset]). */
typealias SunriseSunset = forecast.SunriseSunset
