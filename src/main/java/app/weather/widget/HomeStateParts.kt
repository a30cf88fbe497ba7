package app.weather.widget

import app.home.HomeCityViewState
import weather.DailyWeather

/** The page's daily forecasts (the home view model loads them into `daily`). */
internal val HomeCityViewState.dailyForecasts: List<DailyWeather> get() = daily.filterIsInstance<DailyWeather>()
