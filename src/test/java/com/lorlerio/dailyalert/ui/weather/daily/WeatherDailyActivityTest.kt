/*
 * Opens the daily screen on a saved Berlin with an explicit intent and, once the header adapter
 * fills, checks the city name, seven distinct weekdays, the range format and that the first date
 * is Berlin's today.
 */
package com.lorlerio.dailyalert.ui.weather.daily

import android.content.Intent
import app.weather.daily.DailyWeatherSummary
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
class WeatherDailyActivityTest {
    companion object { @JvmStatic @BeforeClass fun server() { AppHost.startServer() } }

    /** W6: the daily screen of a saved city lists its next 7 days from the server's forecast, from Berlin's today (not the device's). */
    @Test
    fun listsTheWeekOfTheCity() {
        val city = WeatherScreens.savedCity("Berlin")
        val intent = Intent(RuntimeEnvironment.getApplication(), WeatherDailyActivity::class.java).putExtra("rISU2aP3ipNFW4u", city)
        val screen = WeatherScreens.open<WeatherDailyActivity>(intent) { it.headerAdapter.value.itemCount > 0 }
        val days = screen.headerAdapter.value.items.map { it as DailyWeatherSummary }
        assertEquals("Berlin", screen.binding.tvCity.text.toString())
        assertEquals(7, days.size)
        assertEquals(7, days.map { it.week }.distinct().size)
        // Accepts ranges such as 3~12° or -4~-1°: an optional minus, digits, a tilde, digits and a
        // degree sign.
        assertTrue(days.all { Regex("^-?\\d+~-?\\d+°$").matches(it.tempRange) })
        // Formatted in the Europe/Berlin zone so the expected date is the city's today; at 23:30
        // UTC, for example, Berlin is already on the next day.
        val today = java.text.SimpleDateFormat("MM/dd").apply { timeZone = java.util.TimeZone.getTimeZone("Europe/Berlin") }.format(System.currentTimeMillis())
        assertEquals(today, days.first().date)
        assertTrue(days.first().items.none { (it as Pair<*, *>).second == "--" })
    }
}
