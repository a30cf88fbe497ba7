package app.weather.daily

/** What the daily screen shows: nothing yet, the days of the city, or the screen closes. */
interface WeatherUiEvent

/** Still loading: the list stays as it is. */
object WeatherUiIdle : WeatherUiEvent

/** No city or no forecast: the daily screen closes. */
object FinishWeatherUi : WeatherUiEvent

/** The names the view model and loader use for the first and the failed state. */
typealias DailyLoadingState = WeatherUiIdle
typealias DailyErrorState = FinishWeatherUi
