/*
 * Runs one locate attempt as a coroutine block. It shows loading, resolves the device location,
 * adds it as a city and reports how the add went as an effect. It then waits on the view model's
 * locate job before updating that city, so the update happens only after a Refresh completes the
 * job. Cancel is sent on every path that reaches the end, including a null location.
 */
package app.home

import app.location.LocationPermissionRequester
import app.location.LocationResolver
import app.tracking2.AppHelpers
import app.util.either.Failure
import app.util.either.Success
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CityLocateCoroutine(
    private val city: CityHomeViewModel,
    private val cityJob: CompletableJob?
) : suspend (CoroutineScope) -> Unit {


    override suspend fun invoke(scope: CoroutineScope) {

        val home = city
        val job = cityJob

        home.sendEffect(CityHomeEffect.Loading)

        // Shared resolver, created once under the requester's class lock
        val resolver = LocationPermissionRequester.resolver
            ?: synchronized(LocationPermissionRequester::class.java) {
                // The field is read again inside the lock, so a resolver stored by another thread
                // in the meantime is reused instead of replaced.
                LocationPermissionRequester.resolver
                    ?: LocationResolver(com.lorlerio.dailyalert.App.appContext).also { LocationPermissionRequester.resolver = it }
            }

        val locationMeCity = resolver.locate().also {
            AppHelpers.logStatEvent(if (it == null) "dw_nocity_locate_fail" else "dw_nocity_locate_suc", null)
        }
        run locate@{
            if (locationMeCity == null) {
                return@locate
            }

            val addResult = home.cityRepo.addCity(locationMeCity)
            if (addResult is Success) {
                if (addResult.value.isEmpty()) {
                    home.sendEffect(CityHomeEffect.Empty)
                } else {
                    home.sendEffect(CityHomeEffect.Start)
                }
            }
            if (addResult is Failure) {
                home.sendEffect(CityHomeEffect.Fail)
            }
            // Only the first added city is updated; with no city, or after a Failure, the run
            // skips straight to Cancel.
            val city = addResult.getOrNull()?.firstOrNull() ?: return@locate
            // Wait until the locate job is released before updating the city
            job?.join()
            home.cityRepo.updateCity(city, true, false, false).getOrNull()
        }
        home.sendEffect(CityHomeEffect.Cancel)
        withContext(Dispatchers.Main) {
            // The identity check keeps a newer job. If Refresh completed this run's job J1 and a
            // later start created J2, this run must leave J2 in place.
            if (home.locateJob === cityJob){
                home.locateJob = null
            }
        }


    }

}
