/*
 * Suspending extension that passes the city to the activity's deleteChannel via p.
 */
package app.city.ui

import app.city.City
import com.lorlerio.dailyalert.ui.menu.city.CityManagerActivity

suspend fun CityManagerActivity.ToggleCityCoroutine(
    city: City,
) {
    deleteChannel.p(city)
}
