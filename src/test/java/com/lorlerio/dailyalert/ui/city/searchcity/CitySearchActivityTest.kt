/*
 * Types a partial name into the search bar and waits for the server's results. It clicks the first
 * row, then checks which activity was started next and which cities the repository stores
 * afterwards.
 */
package com.lorlerio.dailyalert.ui.city.searchcity

import app.locator.ComponentLocator
import com.lorlerio.dailyalert.AppHost
import com.lorlerio.dailyalert.ui.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CitySearchActivityTest {
    /** W3: a typed query lists the server's matches; picking one stores it and opens the main screen. */
    @Test
    fun searchAndAddCity() {
        val search = Robolectric.buildActivity(CitySearchActivity::class.java).setup().get()
        search.binding.searchBar.etInput.setText("Pari")
        // Results arrive asynchronously, so the list is polled until it has a row.
        val list = AppHost.waitFor { search.binding.layoutResult.rvList.takeIf { it.childCount > 0 } }
        list.getChildAt(0).performClick()
        // The pick may start MainActivity later, so the next started activity is polled.
        val next = AppHost.waitFor { shadowOf(search).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        val repo = ComponentLocator.cityRepository(RuntimeEnvironment.getApplication())
        val saved = runBlocking { repo.fetchCities().getOrNull() }!!
        // Exactly one stored city, the picked one. Any other stored city fails this.
        assertEquals(listOf("Paris"), saved.map { it.name })
    }
}
