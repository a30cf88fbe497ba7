package com.lorlerio.dailyalert.ui.earthquake

import app.radar.CityOpenAction
import com.lorlerio.dailyalert.AppHost
import com.lorlerio.dailyalert.ui.weather.WeatherScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EarthquakeActivityTest {
    companion object { @JvmStatic @BeforeClass fun server() { AppHost.startServer() } }

    /** W12 (list part; the Google map can't render here): the home card opens the screen, which lists the server's recent quakes. */
    @Test
    fun listsTheRecentQuakes() {
        val city = WeatherScreens.savedCity()
        val screen = WeatherScreens.open<EarthquakeActivity>(WeatherScreens.started { CityOpenAction(4, city, it)() }) { !(it.viewModel.state.value as earthquake.EarthquakeUiState).isLoading }
        val quakes = (screen.viewModel.state.value as earthquake.EarthquakeUiState).earthquakes
        assertTrue(quakes.isNotEmpty())
        assertEquals(quakes.sortedByDescending { it.time }, quakes)
        assertEquals(quakes.size, screen.binding.rvList.adapter!!.itemCount)
    }
}
