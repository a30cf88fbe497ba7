package app.weather.model

/** One day of the report: time, icon res and the day's low and high. */
typealias DailyTempRange = HourlyForecast
