/*
 * Adds the state's current city through the repository, dispatching StateTransform(8) only on
 * success; it returns early when no city is set.
 */
package app.weather

import app.airquality.StateTransform
import app.util.either.Right

suspend fun WeatherAlarmViewModel.syncAlarm() {
  val currentCity = container.stateFlow.value.city
    ?: return // Exit if city is null
  val result = cityRepo.addCity(currentCity, false, false, false)
  (result as? Right<*>)?.let { dispatch(StateTransform(8)) }
}
