/*
 * Supplies the desktop widgets screen with one weather report to preview. The state starts as an
 * empty list and is not changed here. Instead, a coroutine started at construction resolves a
 * city, loads its weather, converts it into a report and passes that report out through
 * sendAction.
 */
package app.widgets

import androidx.lifecycle.viewModelScope
import app.home.PageActionHandler
import app.mvi.BaseViewModel
import app.mvi.ViewState
import app.sync.CityRepository
import app.sync.WeatherRepository
import app.tracking2.AppHelpers
import app.util2.WeatherUtils
import app.weather.model.HourlyForecast
import app.weather.model.WeatherReport
import app.weather.model2.CurrentWeather
import app.weather.model2.TempRange
import kotlinx.coroutines.launch

class DesktopWidgetsViewModel(
    private val cityRepository: CityRepository,
    private val weatherRepository: WeatherRepository
) : mvi.MviViewModel<ViewState, Nothing>() {
    override fun initialState(): ViewState = DesktopWidgetsViewState(listOf<Any>())

    init {
        viewModelScope.launch {
            // A city already held in cityFlow is preferred; otherwise it is loaded, and a failed
            // load becomes null through getOrNull.
            val city = cityRepository.cityFlow.value ?:  cityRepository.loadCurrentCity().getOrNull()
            // With no city or a failed detail load, the chain yields null and falls through to the
            // fixed sample report below. Its three forecasts are stamped one, two and three days
            // (86,400,000 ms each) after the current time.
            val report = city?.let {
                weatherRepository.loadCityDetail(it).getOrNull()?.let {
                    app.mapping.buildWeatherSnapshot(city,it)
                }
            // Sample report shown when no city or weather data is available
            }?: WeatherReport(
                city = "New York",
                weatherDesc = WeatherUtils.getWeatherDescription("clear", 33),
                weatherIconRes = WeatherUtils.getWeatherIconRes("clear", false),
                currentTemp = CurrentWeather(25.0, "C"),
                todayMaxMin = TempRange(
                    CurrentWeather(20.0, "C"),
                    CurrentWeather(25.0, "C")
                ),
                deviceWindSpeed = CurrentWeather(5.0, "km/h"),
                hourly = listOf(
                    HourlyForecast(
                        ms = System.currentTimeMillis() + 86400000L,
                        weatherIconRes = WeatherUtils.getWeatherIconRes("cloudy", false),
                        temp = TempRange(
                            CurrentWeather(14.0, "C"),
                            CurrentWeather(22.0, "C")
                        )
                    ),
                    HourlyForecast(
                        ms = System.currentTimeMillis() + 172800000L,
                        weatherIconRes = WeatherUtils.getWeatherIconRes("rain", false),
                        temp = TempRange(
                            CurrentWeather(16.0, "C"),
                            CurrentWeather(24.0, "C")
                        )
                    ),
                    HourlyForecast(
                        ms = System.currentTimeMillis() + 259200000L,
                        weatherIconRes = WeatherUtils.getWeatherIconRes("fog_light", false),
                        temp = TempRange(
                            CurrentWeather(18.0, "C"),
                            CurrentWeather(27.0, "C")
                        )
                    )
                )
            )
                // The report is sent once per view model, inside the coroutine after both loads
                // finish, so it arrives asynchronously after construction.
                sendAction(PageActionHandler(report,9))
        }
    }

    // This screen accepts no intents.
    override fun handleIntent(intent: Nothing) {
    }
}
