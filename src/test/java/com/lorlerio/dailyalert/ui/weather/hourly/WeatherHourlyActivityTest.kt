/*
 * Opens the hourly screen on a saved Tokyo and checks how its 72 hourly entries are split into
 * DayWeather groups by local day.
 */
package com.lorlerio.dailyalert.ui.weather.hourly

import android.content.Intent
import app.weather.ui.DayWeather
import com.lorlerio.dailyalert.AppHost
import com.lorlerio.dailyalert.ui.weather.WeatherScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WeatherHourlyActivityTest {
    companion object { @JvmStatic @BeforeClass fun server() { AppHost.startServer() } }

    /** W8: the hourly screen groups the server's 72 hours into the city's local days. */
    @Test
    fun groupsTheHoursByDay() {
        // Tokyo is saved through the search first, so the extra carries a full City.
        val intent = Intent(RuntimeEnvironment.getApplication(), WeatherHourlyActivity::class.java).putExtra("rISU2aP3ipNFW4u", WeatherScreens.savedCity("Tokyo"))
        val screen = WeatherScreens.open<WeatherHourlyActivity>(intent) { it.decorationDelegate.value.itemCount > 0 }
        val days = screen.decorationDelegate.value.items.map { it as DayWeather }
        assertEquals(72, days.sumOf { it.list.size })
        // 72 hours cover three days only when they start at midnight, four otherwise: starting at
        // 10:00 gives 14 + 24 + 24 + 10.
        assertTrue(days.size in 3..4)
        assertTrue(days.all { d -> d.list.all { it.tempText.endsWith("°") } })
        // Tokyo's days, not the device's: within a day the hours never pass midnight.
        assertTrue(days.all { d -> d.list.map { it.time } == d.list.map { it.time }.sorted() })
    }
}
