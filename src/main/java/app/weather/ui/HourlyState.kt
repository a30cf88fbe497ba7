package app.weather.ui

/**
 * State of the hourly page: idle before a city is known, loading, or the loaded [ForecastBundle].
 */
interface HourlyState

object HourlyIdle : HourlyState

object HourlyLoading : HourlyState
