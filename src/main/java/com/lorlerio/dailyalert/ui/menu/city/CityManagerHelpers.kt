package com.lorlerio.dailyalert.ui.menu.city

import app.city.ui.CityManagerFunction
import app.city.ui.ShowToastEvent
import app.location.LocationPermissionRequester
import app.ui.citymanager.CityAdapter

/** The city list adapter with select, delete and follow bound to [activity]. */
fun CityAdapter(activity: CityManagerActivity) = CityManagerFunction(activity, 2).invoke() as CityAdapter

/** Asks for the location permission (the locate row); the result arrives through the city flow. */
suspend fun LocationPermissionRequester.requestLocation() = requestPermissions()

val ShowToastEvent.message get() = msg
