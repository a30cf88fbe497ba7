/*
 * Builds the daily forecast screen state for one city and writes it into the view model's uiState
 * flow. load reads the city and asks weatherRepo for its detail. On success it builds chart info
 * from all days, plus one DailyForecastItem per day in the window that dailyRange picks. A missing
 * city or a Left result sets DailyErrorState instead. The view model's init runs it on an IO
 * coroutine, and each path writes the flow exactly once.
 */
package app.weather.daily

import arrow.core.Either.Left
import arrow.core.Either.Right
import app.util2.DateUtils
import app.util2.WeatherUtils
import com.weather.forecast.dailyalert.R

internal class ForecastLoader(
    private val viewModel: ForecastViewModel) {

    suspend fun load() {
        val city = viewModel.city
        val uiStateFlow = viewModel.uiState
        // With no city there is nothing to request, so the repository is never called.
        if (city == null) {
            uiStateFlow.value = DailyErrorState
            return
        }
        when (val result = viewModel.weatherRepo.loadCityDetail(city)) {
            is Right -> {
                val forecastData = result.value
                val days = forecastData.dailyForecasts
                // The chart gets the full day list, even when it is empty, not just the item
                // window.
                val chartInfo = buildDailyChartInfo(city, days)
                // An empty list skips dailyRange and the subList call.
                val items = if (days.isEmpty()) {
                    emptyList<DailyForecastItem>()
                } else {
                    // dailyRange gets today's start in the city's wall clock, the days and a count
                    // of 7. Its first and second are used as the subList start (inclusive) and end
                    // (exclusive). They must lie within 0..days.size with first <= second, or
                    // subList throws.
                    val range = dailyRange(DateUtils.startOfDay(app.weather.ui.cityWallClock(System.currentTimeMillis(), city.timezone)), days, 7, city.timezone)
                    days.subList(range.first, range.second).map { day ->
                        val millis = DateUtils.toMillis(day.date, city.timezone)
                        // A null weekday name becomes an empty string.
                        val weekday = DateUtils.weekdayName(millis) ?: ""
                        val dateText = DateUtils.formatDate(millis, com.lorlerio.dailyalert.App.appContext)
                        val temperatureText = WeatherUtils.formatTempRange(day.tempRange)
                        // This depends only on the city, so every day in the list gets the same
                        // day or night icon variant.
                        val isDaytime = app.ui.isDaytime(city)
                        val iconCode = day.iconCode
                        val iconRes = WeatherUtils.iconRes(iconCode, isDaytime)
                        val conditionText = WeatherUtils.conditionText(iconCode, day.phrase)
                        // label/value rows shown under each day
                        val details = listOf(
                            Pair(
                                com.lorlerio.dailyalert.App.appContext.getString(R.string.wetter_wind_dir),
                                WeatherUtils.formatWindDirection(day.windDirection?.toDouble())
                            ),
                            Pair(
                                com.lorlerio.dailyalert.App.appContext.getString(R.string.wetter_radar_txt_wind_speed),
                                WeatherUtils.formatWindSpeed(day.windSpeed.value)
                            ),
                            Pair(
                                com.lorlerio.dailyalert.App.appContext.getString(R.string.wetter_home_txt_feelslike),
                                WeatherUtils.formatTemperature(day.feelsLike.value, "--")
                            ),
                            Pair(
                                com.lorlerio.dailyalert.App.appContext.getString(R.string.wetter_home_txt_uv),
                                day.uvi?.toInt()?.toString() ?: "--"
                            ),
                            Pair(
                                com.lorlerio.dailyalert.App.appContext.getString(R.string.wetter_home_txt_humidity),
                                WeatherUtils.formatPercent(3, day.humidity.value)
                            ),
                            Pair(
                                com.lorlerio.dailyalert.App.appContext.getString(R.string.wetter_home_txt_rainrate),
                                WeatherUtils.formatRainRate(day.rainRate).let { it.first + it.second }
                            ),
                            Pair(
                                com.lorlerio.dailyalert.App.appContext.getString(R.string.wetter_notice_txt_rate),
                                WeatherUtils.formatPercent(3, day.precipitationChance)
                            )
                        )
                        // The details rows go with the item in the fixed order built above. The
                        // rain-rate value joins its two parts with no separator.
                        DailyForecastItem(dateText, weekday, temperatureText, iconRes, conditionText, details)
                    }
                }
                // The state is set once, after all items are built, so observers never see a
                // partial list.
                uiStateFlow.value = WeatherDailyCityData(city, chartInfo, items)
            }
            is Left -> {
                // Any error detail carried by the Left is dropped, and only the generic error
                // state is shown.
                uiStateFlow.value = DailyErrorState
            }
        }
    }
}
