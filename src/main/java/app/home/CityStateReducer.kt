/*
 * Folds one city's weather effect into the home list state. Each call returns a new state whose
 * effect map has this city's entry added or replaced. When the switch index is 0, the city's id is
 * also added to the debug set.
 */
package app.home

import app.city.City
import com.weather.effect.api.model.WeatherEffect

class CityStateReducer(private val cityInfo: City,
                       private val weatherEffect:WeatherEffect,
                       private val switchIndex:Int): Function1<HomeCityListState, HomeCityListState> {
    override fun invoke(state: HomeCityListState): HomeCityListState {
        // Map plus replaces an existing entry for the same id. Set plus ignores an id already
        // present, so repeated calls do not grow either collection.
        return when(switchIndex) {
            0 -> {
                val weatherCode = state.weatherCodeMap + (cityInfo.geonameId to CityWeatherEffect(cityInfo, weatherEffect))
                val set = state.debugCityIds + cityInfo.geonameId
                state.copy(weatherCodeMap = weatherCode, debugCityIds = set)
            }
            else -> {
                val weatherCode = state.weatherCodeMap + (cityInfo.geonameId to CityWeatherEffect(cityInfo, weatherEffect))
                state.copy(weatherCodeMap = weatherCode)
            }
        }
    }
}
