package com.lorlerio.dailyalert.ui.menu.city

import app.city.ui.CityManagerFunction
import app.city.ui.ShowToastEvent
import app.home.addCity
import app.home.locate
import app.home.updateCity
import app.location.LocationPermissionRequester
import app.location.LocationResolver
import app.locator.ComponentLocator
import com.lorlerio.dailyalert.App
import app.ui.citymanager.CityAdapter

/** The city list adapter with select, delete and follow bound to [activity]. */
fun CityAdapter(activity: CityManagerActivity) = CityManagerFunction(activity, 2).invoke() as CityAdapter

/**
 * The locate row: asks for the location permission, then locates and saves the nearest city as the
 * home screen's locate does (CityLocateCoroutine); the list shows it through the city flow.
 */
suspend fun LocationPermissionRequester.requestLocation() {
    if (!requestPermissions().isSuccess) return
    val resolver = LocationPermissionRequester.resolver
        ?: synchronized(LocationPermissionRequester::class.java) {
            LocationPermissionRequester.resolver ?: LocationResolver(App.appContext).also { LocationPermissionRequester.resolver = it }
        }
    val fix = resolver.locate() ?: return
    val cities = ComponentLocator.cityRepository(App.appContext)
    val city = cities.addCity(fix).getOrNull()?.firstOrNull() ?: return
    cities.updateCity(city, true, false, false)
}

val ShowToastEvent.message get() = msg
