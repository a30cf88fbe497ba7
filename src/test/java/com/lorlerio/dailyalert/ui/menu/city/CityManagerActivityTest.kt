/*
 * Exercises the city manager screen against the app's own city repository. Cities are saved before
 * the screen starts, and each user action is then checked through the repository's stored list and
 * the list's child views. The single test depends on its step order, because each step starts from
 * the cities the previous step left.
 */
package com.lorlerio.dailyalert.ui.menu.city

import android.location.LocationManager
import android.view.View
import com.lorlerio.dailyalert.ui.city.searchcity.CitySearchActivity
import org.robolectric.Shadows.shadowOf
import app.locator.ComponentLocator
import citymanager.CityManagerIntent
import com.lorlerio.dailyalert.AppHost
import com.weather.forecast.dailyalert.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CityManagerActivityTest {
    /** W4: the saved cities are listed in their order, a row's delete button removes that city, the last one can't be swiped out, "+" opens the search and "Locate" adds the located city and hides itself. */
    @Test
    fun listsAndDeletesCities() {
        val repo = ComponentLocator.cityRepository(RuntimeEnvironment.getApplication())
        runBlocking {
            // Paris is saved before Berlin, which is the order the list must show.
            for (name in listOf("Paris", "Berlin")) repo.saveCity(repo.searchCities(name).getOrNull()!!.first(), false, false, false)
            // Marking Paris as followed, but not located, keeps the locate row offered, which the
            // visibility check below relies on.
            repo.updateCity(repo.fetchCities().getOrNull()!!.first { it.name == "Paris" }, true) // followed, not located
        }
        val screen = Robolectric.buildActivity(CityManagerActivity::class.java).setup().get()
        val list = screen.binding.rvList
        // The list fills asynchronously, so the test waits for both rows before reading their
        // first texts.
        AppHost.waitFor { list.takeIf { it.childCount == 2 } }
        assertEquals(View.VISIBLE, screen.binding.llLocate.visibility) // no saved city is the located one
        assertEquals(listOf("Paris", "Berlin"), (0 until 2).map { AppHost.texts(list.getChildAt(it)).first() })
        list.getChildAt(0).findViewById<View>(R.id.iv_delete).performClick()
        AppHost.waitFor { runBlocking { repo.fetchCities().getOrNull() }?.takeIf { it.size == 1 } }
        assertEquals(listOf("Berlin"), runBlocking { repo.fetchCities().getOrNull() }!!.map { it.name })
        AppHost.waitFor { list.takeIf { it.childCount == 1 } }
        // The swipe path goes through the view model's Delete intent with the id of the one
        // remaining city; it must be refused with a toast, and the count must stay at one.
        screen.getViewModel().dispatch(CityManagerIntent.Delete(runBlocking { repo.fetchCities().getOrNull() }!![0].geonameId.toString()))
        assertEquals("Keep at least one city", AppHost.waitFor { ShadowToast.getTextOfLatestToast() })
        assertEquals(1, runBlocking { repo.fetchCities().getOrNull() }!!.size)
        // "+" opens the search; "Locate" (permission granted, position in Paris) saves the nearest city.
        screen.binding.titleBar.binding.flRight.getChildAt(0).performClick()
        assertEquals(CitySearchActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // A position near Paris, with location enabled, makes the locate action resolve Paris,
        // which was deleted above and so can be added again.
        AppHost.locateAt(48.86, 2.35)
        shadowOf(screen.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        screen.binding.llLocate.performClick()
        AppHost.waitFor { runBlocking { repo.fetchCities().getOrNull() }?.takeIf { it.size == 2 } }
        assertEquals(setOf("Berlin", "Paris"), runBlocking { repo.fetchCities().getOrNull() }!!.map { it.name }.toSet())
        // Once the located city is saved, the locate row hides itself.
        AppHost.waitFor { screen.binding.llLocate.takeIf { it.visibility == View.GONE } }
    }
}
