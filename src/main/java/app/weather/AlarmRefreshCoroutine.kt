/*
 * Marks the current city's warnings as read and dispatches StateTransform(9) only on a Right
 * result; it does nothing without a city.
 */
package app.weather

import app.airquality.StateTransform
import app.util.either.Right

suspend fun WeatherAlarmViewModel.refreshAlarm() {
  weather?.let { currentCity ->
    weatherRepo.markWarningsRead(currentCity)
      .let { it as? Right<*> }
      ?.let { dispatch(StateTransform(9)) }
  }
}
