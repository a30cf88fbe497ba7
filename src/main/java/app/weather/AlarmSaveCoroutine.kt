/*
 * Processes AppGraph, then requests warnings using the unit code and city name. A Right result is
 * reduced into state and a Left is processed as SdkInitCallback; LocationRequest is processed
 * either way.
 */
package app.weather

import app.weather.model2.CityUpdateData
import app.settings.ConfigHolder
import app.util.either.Left
import app.util.either.Right

suspend fun WeatherAlarmViewModel.saveAlarm(
    languageUnit: ConfigHolder,
    cityName: String
) {
    process(AppGraph)
    // weather!! throws if no city is loaded, and in that case LocationRequest is never processed.
    val response = weatherRepo.loadWarnings(weather!!, languageUnit.code(), cityName)
    (response as? Right<*>)?.let { it.value as CityUpdateData }
        ?.let { dispatch(AlarmStateReducer(it, 1)) }
    (response as? Left<*>)?.let { process(SdkInitCallback()) }
    process(LocationRequest)
}
