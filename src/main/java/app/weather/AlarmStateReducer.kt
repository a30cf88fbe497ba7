/*
 * Reducer that stores CityUpdateData in state. Type 0 also clears city and sets isLoading, while
 * any other type replaces only cityUpdate.
 */
package app.weather

import app.weather.model2.CityUpdateData

class AlarmStateReducer(
    private val value: CityUpdateData,
    private val type: Int
) : (WeatherAlarmState) -> WeatherAlarmState {
    override fun invoke(state: WeatherAlarmState): WeatherAlarmState = when (type) {
        0 -> state.copy(
            city = null,
            isLoading = true,
            cityUpdate = value
        )
        else -> state.copy(cityUpdate = value)
    }
}
