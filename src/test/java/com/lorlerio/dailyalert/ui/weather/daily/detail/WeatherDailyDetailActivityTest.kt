package com.lorlerio.dailyalert.ui.weather.daily.detail

import com.lorlerio.dailyalert.AppHost
import com.lorlerio.dailyalert.ui.weather.WeatherScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WeatherDailyDetailActivityTest {
    companion object { @JvmStatic @BeforeClass fun server() { AppHost.startServer() } }

    /** W7: start() opens one tab per forecast day, on the day asked for; the days are the city's (Tokyo's, not the device's) and each sunrise comes before its sunset. */
    @Test
    fun opensTheTabsOnTheChosenDay() {
        val city = WeatherScreens.savedCity("Tokyo")
        val screen = WeatherScreens.open<WeatherDailyDetailActivity>(WeatherScreens.started { WeatherDailyDetailActivity.start(it, city, 2) }) { it.binding.viewPager.adapter != null }
        assertEquals(15, screen.binding.viewPager.adapter!!.itemCount)
        assertEquals(2, screen.binding.viewPager.currentItem)
        val pages = (screen.viewModel.uiState.value as dailydetail.DetailState).pages
        assertTrue(pages.all { it.sunriseTime < it.sunsetTime })
        val today = java.text.SimpleDateFormat("MM/dd").apply { timeZone = java.util.TimeZone.getTimeZone("Asia/Tokyo") }.format(System.currentTimeMillis())
        assertEquals(today, pages.first().date)
    }
}
