/*
 * Suspending extension that passes the city to the activity's selectChannel via p.
 */
package app.city.ui

import app.city.City
import com.lorlerio.dailyalert.ui.menu.city.CityManagerActivity

suspend fun CityManagerActivity.SelectCityCoroutine(
    city: City,
) {
    selectChannel.p(city)
}
