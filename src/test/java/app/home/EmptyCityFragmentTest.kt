package app.home

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.SystemClock
import app.locator.ComponentLocator
import com.lorlerio.dailyalert.App
import com.lorlerio.dailyalert.AppHost
import com.lorlerio.dailyalert.ui.city.searchcity.CitySearchActivity
import com.lorlerio.dailyalert.ui.main.MainActivity
import com.google.android.gms.common.GoogleApiAvailability
import com.weather.forecast.dailyalert.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EmptyCityFragmentTest {
    /** W2: with no city the main screen offers search and "locate me"; locating saves the nearest city as the located one and the city page replaces the empty one. */
    @Test
    fun searchOrLocateMe() {
        val app = RuntimeEnvironment.getApplication()
        // The merged manifest carries play-services-basement's version tag; GoogleApiAvailability reads it.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!
            .apply { metaData = metaData ?: Bundle() }.metaData.putInt("com.google.android.gms.version", GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The resolver asks App.appContext (a locale-wrapped context, with its own LocationManager under Robolectric).
        val manager = shadowOf(App.appContext.getSystemService(LocationManager::class.java))
        manager.setLocationEnabled(true)
        for (provider in listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)) {
            manager.setProviderEnabled(provider, true)
            manager.simulateLocation(Location(provider).apply {
                latitude = 48.86; longitude = 2.35; accuracy = 10f
                time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            })
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val empty = AppHost.waitFor { main.supportFragmentManager.findFragmentById(R.id.container) as? EmptyCityFragment }
        empty.binding.llFindCity.performClick()
        assertEquals(CitySearchActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        empty.binding.llLocateCity.performClick()
        val repo = ComponentLocator.cityRepository(app)
        val saved = AppHost.waitFor { runBlocking { repo.fetchCities().getOrNull() }?.firstOrNull() }
        assertEquals("Paris", saved.name)
        assertTrue(saved.isPrimary)
        AppHost.waitFor { main.supportFragmentManager.findFragmentById(R.id.container) as? HomeCityPageFragment }
    }
}
