/*
 * Pairs an air-quality forecast with a city; the city argument is not kept.
 */
package app.sync

import app.airquality2.AirQualityForecast
import app.city.City

class CityAirQuality(
    city: City,
    val airQuality: AirQualityForecast
) {

}
