package com.lorlerio.dailyalert.ui.main

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.home.HomeCityPageFragment
import com.lorlerio.dailyalert.AppHost
import com.lorlerio.dailyalert.START_CITY
import com.weather.forecast.dailyalert.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeStartTest {
    companion object { @JvmStatic @BeforeClass fun server() { AppHost.startServer() } }

    /** W1: once a city is saved, the next start goes from the launcher straight to that city's page and its weather. */
    @Test
    fun launchShowsSavedCityWeather() {
        AppHost.launchWithCity(START_CITY)
        val home = AppHost.launch { a -> AppHost.texts(a.window.decorView).let { t -> START_CITY in t && t.any { "°" in it } } }
        assertTrue(home is MainActivity)
        assertTrue((home as FragmentActivity).supportFragmentManager.findFragmentById(R.id.container) is HomeCityPageFragment)
        assertEquals(START_CITY, home.findViewById<TextView>(R.id.tv_city_name).text.toString())
        assertTrue(home.findViewById<TextView>(R.id.tv_temp).text.matches(Regex("-?\\d+")))
        // Hours read in the app's time format (24-hour unless set otherwise), whatever the device's clock says.
        assertEquals(emptyList<String>(), AppHost.texts(home.window.decorView).filter { it.endsWith(" AM") || it.endsWith(" PM") })
    }
}
