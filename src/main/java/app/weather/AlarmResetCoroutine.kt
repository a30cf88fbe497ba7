/*
 * Dispatches StateTransform(10), then refetches weather for the current cityId.
 */
package app.weather

import app.airquality.StateTransform

suspend fun WeatherAlarmViewModel.resetAlarm() {
  val snapshot = this
  dispatch(StateTransform(10))
  WeatherAlarmViewModel.fetchWeather(snapshot, cityId)
}
