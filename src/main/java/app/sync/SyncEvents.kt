package app.sync

import app.city.City
import app.weather.model2.WeatherDetails
import app.weather.model2.WeatherRainfall

/** The stored data of a city changed; observers reload it. */
class CityRefreshEvent : UpdateBase()

/** New minute rainfall of [city]; [weatherType] is the data origin (4 has minute rainfall). */
class RainfallLoaded(val city: City, val rainfall: WeatherRainfall, val weatherType: Int?) : UpdateBase()

/** New current details of [city]. */
class DetailsLoaded(val city: City, val details: WeatherDetails, val weatherType: Int?) : UpdateBase()

/** New air forecast of [city]. */
class CityAirUpdate(val city: City, val forecast: Any?) : UpdateBase()

/** The list of active hurricanes changed. */
class HurricaneChange(val hurricanes: List<*>) : UpdateBase()

/** New daily list of [city] with the status of the cached rows. */
class CityForecastState(val city: City, val items: List<*>, val status: Any?) : UpdateBase()

/** New hourly list of [city] with the data origin of the stored stamps. */
class ForecastState(val city: City, val items: List<*>, val status: Any?) : UpdateBase()
