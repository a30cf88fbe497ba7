/*
 * Points the app's API base at a closed port for this class only. It then opens the earthquake
 * screen and waits until loading ends. The live base is saved before the class and restored after
 * it.
 */
package com.lorlerio.dailyalert.ui.earthquake

import android.content.Intent
import android.view.View
import com.lorlerio.dailyalert.AppHost
import com.lorlerio.dailyalert.ui.weather.WeatherScreens
import earthquake.EarthquakeUiState
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EarthquakeFailureTest {
    companion object {
        /**
         * Holds the live API base while the dead one is in force.
         */
        private var live: String? = null

        /** The app is started against a port nobody listens on. */
        @JvmStatic @BeforeClass fun deadServer() {
            // Started first so the property holds the live address saved next; liveServer relies
            // on it being non-null.
            AppHost.startServer()
            live = System.getProperty("weather.api.base")
            // Port 0 makes the OS pick a free port. use closes the socket at once, leaving a port
            // with no listener, so connections to it are refused.
            System.setProperty("weather.api.base", "http://127.0.0.1:${java.net.ServerSocket(0).use { it.localPort }}/")
        }

        @JvmStatic @AfterClass fun liveServer() { System.setProperty("weather.api.base", live!!) }
    }

    /** W12 error path: with the server unreachable and nothing cached, loading ends on the empty list and its "no data" row. */
    @Test
    fun unreachableServerEndsLoadingOnTheEmptyView() {
        val intent = Intent(RuntimeEnvironment.getApplication(), EarthquakeActivity::class.java)
        // The intent carries no city.
        val screen = WeatherScreens.open<EarthquakeActivity>(intent) { !(it.viewModel.state.value as EarthquakeUiState).isLoading }
        assertTrue((screen.viewModel.state.value as EarthquakeUiState).earthquakes.isEmpty())
        assertEquals(View.GONE, screen.binding.layoutLoading.root.visibility)
        // Even with no quakes, the adapter holds one row.
        assertEquals(1, screen.binding.rvList.adapter!!.itemCount)
    }
}
