/*
 * Holds the weather alarm screen state: loading flag, city, add-city flag, loaded warnings and
 * error text.
 */
package app.weather

import app.base.ViewState
import app.model.CityDetail
import app.weather.model2.CityUpdateData

/**
 * The extra copy sets alarm from cityUpdate and keeps city and isLoading unless they are passed.
 */
data class WeatherAlarmVS(
    val isLoading: Boolean,
    val city: CityDetail?,
    val hasAddCity: Boolean,
    val alarm: CityUpdateData?,
    val error: String?
) : ViewState {
    /** A copy whose warnings are [cityUpdate]. */
    fun copy(city: CityDetail? = this.city, isLoading: Boolean = this.isLoading, cityUpdate: CityUpdateData?) =
        copy(city = city, isLoading = isLoading, alarm = cityUpdate)
}
