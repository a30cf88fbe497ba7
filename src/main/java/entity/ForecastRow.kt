package entity

/** A stored day of the daily forecast (weather_daily). */
typealias ForecastRow = weather.DailyWeather
