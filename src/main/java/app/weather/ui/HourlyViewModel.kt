/*
 * Loads one city's forecast on the IO dispatcher and turns its hourly rows into display entries
 * and per-day groups, published through uiState. Without a city in the saved state, the state
 * stays HourlyIdle and nothing loads. Otherwise it starts as HourlyLoading and becomes a
 * ForecastBundle of the city, its days and the flat entry list.
 */
package app.weather.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.city.City
import app.sync.WeatherRepository
import app.util2.DateUtils
import app.util2.WeatherUtils
import app.weather.model2.ForecastData
import com.lorlerio.dailyalert.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Hourly forecast of the city passed under the same key as the daily page; the hours are grouped
 * into one [DayWeather] per local day of the city.
 */
class HourlyViewModel(
    savedStateHandle: SavedStateHandle,
    val weatherRepo: WeatherRepository
) : ViewModel() {

    val city: City? = savedStateHandle.get<City>("rISU2aP3ipNFW4u")
    val uiState: MutableStateFlow<HourlyState> = MutableStateFlow(if (city == null) HourlyIdle else HourlyLoading)

    init {
        val city = city
        if (city != null) viewModelScope.launch(Dispatchers.IO) {
            // A failed load or a null forecast returns early, so the state stays HourlyLoading.
            val forecast: ForecastData = weatherRepo.loadCityDetail(city).getOrNull() ?: return@launch
            val tz = city.timezone
            val hours = forecast.hourly
            // Each hour's instant is parsed once with the city's zone and reused by index below
            // for the time text, the day/night icon and the day grouping.
            val millis: List<Long> = hours.map { DateUtils.parseInstantInZone(it.eventTime, tz) }
            val entries: List<HourlyEntry> = hours.mapIndexed { i, h ->
                val temp = WeatherUtils.getTemperatureInUserUnit(h.temp) ?: 0
                HourlyEntry(
                    DateUtils.formatTime(millis[i], tz, true),
                    WeatherUtils.getWeatherIconRes(h.openCode, DateUtils.getHourOfDay(millis[i], tz) in 6..17),
                    "$temp°", temp, null, null
                )
            }
            // Hours are keyed by the month-day of the city's wall clock, so 23:00 and 00:00 city
            // time land in two days whatever the device zone is; groupBy keeps first-seen order,
            // so the days follow the hourly list.
            val days: List<DayWeather> = hours.indices.groupBy { DateUtils.formatMonthDay(cityWallClock(millis[it], tz)) }.map { group ->
                val first = group.value.first()
                val list = group.value.map { entries[it] }
                DayWeather(
                    group.key,
                    DateUtils.getWeekdayName(cityWallClock(millis[first], tz), App.appContext),
                    group.key,
                    list.first().code,
                    WeatherUtils.getWeatherDescription(hours[first].openCode, null),
                    "${list.minOf { it.tempValue }}°~${list.maxOf { it.tempValue }}°",
                    list
                )
            }
            uiState.value = ForecastBundle(city, days, entries)
        }
    }
}

/** The instant whose wall clock on this device reads what [tz]'s clock reads at [millis] (for the device-zone day helpers). */
fun cityWallClock(millis: Long, tz: String?): Long =
    if (tz.isNullOrEmpty()) millis else millis + java.util.TimeZone.getTimeZone(tz).getOffset(millis) - java.util.TimeZone.getDefault().getOffset(millis)
