package com.lorlerio.dailyalert.ui.earthquake

import android.view.View
import app.radar.CityOpenAction
import com.weather.forecast.dailyalert.R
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

    /**
     * W12 (list part; the Google map can't render here): the home card opens the screen, which lists the
     * server's recent quakes; a row expands and collapses; the native slot (A7) holds an ad.
     */
    @Test
    fun listsTheRecentQuakes() {
        val city = WeatherScreens.savedCity()
        app.ads5.AdsInitializer.INSTANCE.initialize(org.robolectric.RuntimeEnvironment.getApplication())
        ads3.AdReporter.reporter.load(true, null) // a blank native ad, as a few seconds after start
        AppHost.waitFor { ads3.AdReporter.reporter.currentAd() }
        val screen = WeatherScreens.open<EarthquakeActivity>(WeatherScreens.started { CityOpenAction(4, city, it)() }) { !(it.viewModel.state.value as earthquake.EarthquakeUiState).isLoading }
        val quakes = (screen.viewModel.state.value as earthquake.EarthquakeUiState).earthquakes
        assertTrue(quakes.isNotEmpty())
        assertEquals(quakes.sortedByDescending { it.time }, quakes)
        assertEquals(quakes.size, screen.binding.rvList.adapter!!.itemCount)
        // a tap on a row expands it (its place and depth show), a second tap collapses it
        fun row() = AppHost.waitFor { screen.binding.rvList.findViewHolderForAdapterPosition(0)?.itemView }
        val shown = (0..2).map { tap -> if (tap > 0) row().performClick(); row().findViewById<View>(R.id.ll_location).visibility }
        assertEquals(listOf(View.GONE, View.VISIBLE, View.GONE), shown)
        // the native slot under the list holds an ad
        AppHost.waitFor { screen.findViewById<android.view.ViewGroup>(R.id.place_ad_earthquake1_native).takeIf { it.childCount > 0 } }
    }
}
