/*
 * Fetches weather directly when hasAddCity is set; otherwise looks up the city and loads it,
 * processing NotifyWidget on failure.
 */
package app.weather

import app.city.City

suspend fun WeatherAlarmViewModel.loadAlarm() {
  val snapshot = this
  if (hasAddCity) {
    WeatherAlarmViewModel.fetchWeather(snapshot, cityId)
  } else {
    val result = cityRepo.getCity(cityId)
    val city: City? = result.getOrNull()
    if (city != null) {
      loadCity(city)
    } else {
      process(NotifyWidget)
    }
  }
}
