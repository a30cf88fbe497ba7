/*
 * Immutable state the home-city pages render. Each nullable section may be absent, daily and
 * hourly are always lists that may be empty, and hurricane is a list that may be null.
 */
package app.home

import app.airquality2.AirQualityForecast
import app.units.TemperatureUnit
import app.weather.model2.CityUpdateData
import app.weather.model2.ForecastData
import forecast.SunriseSunset
import app.weather.model2.WeatherDetails
import app.weather.model2.WeatherRainfall
import app.mvi.ViewState

data class HomeCityViewState(
    val isLoading: Boolean,
    val isRefreshing: Boolean,
    val weather: ForecastData?,
    val alarm: CityUpdateData?,
    val realtime: WeatherDetails?,
    val daily: List<*>,
    val hourly: List<*>,
    val rainfall: WeatherRainfall?,
    val sunriseSunset: SunriseSunset?,
    val airQuality: AirQualityForecast?,
    val hurricane: List<*>?,
    val tempUnit: TemperatureUnit,
    val isDesktopGuideShow: Boolean,
) : ViewState
