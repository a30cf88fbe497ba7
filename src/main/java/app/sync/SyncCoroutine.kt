/*
 * Builds one city's ForecastData from six repository loads, each started with async on the
 * receiver scope.
 */
package app.sync

import app.city.City
import app.sync.ForecastRepository
import app.weather.model2.ForecastData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

// Each part is loaded in turn: every job is awaited before the next one starts.
internal suspend fun CoroutineScope.syncCoroutine(city: City, store: ForecastRepository): ForecastData {
    // The city refresh comes first, so its CityUpdateData is ready before the detail loads run.
    val storeJob = async { storeLoadCoroutine(city, store) }
    val cityUpdate = storeJob.await()
    val detailJob = async { store.loadTodayDetail(city) }
    val detail = detailJob.await()
    val hourlyJob = async { store.loadHourlyList(city) }
    val hourly = hourlyJob.await()
    val indexJob = async { store.loadIndices(city) }
    val indices = indexJob.await()
    val minutelyJob = async { store.loadMinutely(city) }
    val minutely = minutelyJob.await()
    val alarmJob = async { store.loadAlarm(city) }
    val alarm = alarmJob.await()
    // The hourly list fills daily and the minutely result fills summary. updateState is 0 when the
    // refresh gave null.
    return ForecastData(
        daily = hourly,
        details = detail,
        summary = minutely,
        alarm = alarm,
        indices = indices,
        timezone = city.timezone,
        updateState = cityUpdate?.state ?: 0,
    )
}
