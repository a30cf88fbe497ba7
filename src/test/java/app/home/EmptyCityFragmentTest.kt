/*
 * Drives the main screen with no saved city: the device is placed near Paris, MainActivity is
 * built, and the test waits for EmptyCityFragment in the container. Clicking search must start
 * CitySearchActivity, and clicking locate must store a primary city named Paris and swap the
 * container to HomeCityPageFragment. Each wait turns the main looper until its value is non-null.
 */
package app.home

import app.locator.ComponentLocator
import com.lorlerio.dailyalert.AppHost
import com.lorlerio.dailyalert.ui.city.searchcity.CitySearchActivity
import com.lorlerio.dailyalert.ui.main.MainActivity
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
        AppHost.locateAt(48.86, 2.35)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val empty = AppHost.waitFor { main.supportFragmentManager.findFragmentById(R.id.container) as? EmptyCityFragment }
        empty.binding.llFindCity.performClick()
        assertEquals(CitySearchActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        empty.binding.llLocateCity.performClick()
        val repo = ComponentLocator.cityRepository(app)
        // Polled until the stored list is non-empty; a failed fetch gives null and counts as not
        // yet saved.
        val saved = AppHost.waitFor { runBlocking { repo.fetchCities().getOrNull() }?.firstOrNull() }
        assertEquals("Paris", saved.name)
        assertTrue(saved.isPrimary)
        // The result is unused: waitFor throws "timed out" after 60 seconds, so this line is the
        // assertion.
        AppHost.waitFor { main.supportFragmentManager.findFragmentById(R.id.container) as? HomeCityPageFragment }
    }
}
