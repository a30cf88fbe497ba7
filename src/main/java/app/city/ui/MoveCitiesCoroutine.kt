/*
 * Suspending extension that passes the given rows to the activity's moveChannel via p.
 */
package app.city.ui

import com.lorlerio.dailyalert.ui.menu.city.CityManagerActivity

suspend fun CityManagerActivity.MoveCitiesCoroutine(
    cities: ArrayList<CityItem>,
) {
    moveChannel.p(cities)
}
