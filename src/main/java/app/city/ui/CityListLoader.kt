/*
 * Collects the given flow until the caller's coroutine is cancelled, passing each value to a
 * WeatherUiEventCollector bound to the activity with kind 8.
 */
package app.city.ui

import app.weather.daily.WeatherUiEventCollector
import com.lorlerio.dailyalert.ui.menu.city.CityManagerActivity
import kotlinx.coroutines.flow.Flow

class CityListLoader(
    private val repository: Flow<*>,
    private val activity: CityManagerActivity
) {

    suspend fun load() {

        repository.collect(
            WeatherUiEventCollector(
                activity,
                8
            )
        )
    }
}
