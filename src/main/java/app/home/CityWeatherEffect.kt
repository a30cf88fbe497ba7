/*
 * Pairs a city with the WeatherEffect value tied to it.
 */
package app.home

import app.city.City
import com.weather.effect.api.model.WeatherEffect

data class CityWeatherEffect(val city: City, val weatherEffect: WeatherEffect)
