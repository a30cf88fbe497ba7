/*
 * Suspending extension that passes the city to the activity's dragChannel via p.
 */
package app.city.ui

import app.city.City
import com.lorlerio.dailyalert.ui.menu.city.CityManagerActivity

suspend fun CityManagerActivity.RemoveCityCoroutine(
    city: City,
) {
    dragChannel.p(city)
}
