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

    /**
     * W7: start() opens one tab per forecast day, on the day asked for; the days are the city's (Tokyo's, not the device's)
     * and each sunrise comes before its sunset. The first page draws its rows: the server's range in the user's unit, its
     * humidity and rain chance; each row has its own explanation, not its name.
     */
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
        AppHost.waitFor { screen.findViewById<androidx.recyclerview.widget.RecyclerView>(com.weather.forecast.dailyalert.R.id.rv_metrics)?.takeIf { it.childCount > 0 } }
        val day = org.json.JSONObject(java.net.URL(System.getProperty("weather.api.base") + "v1/forecast?type=daily&id=${city.geonameId}").readText())
            .getJSONObject("data").getJSONArray("daily").getJSONObject(0)
        fun value(key: String, i: Int, bound: String) = day.getJSONArray(key).getJSONObject(i).getJSONObject(bound).getDouble("value")
        fun f(c: Double) = "${(c * 9 / 5 + 32).toInt()}°"
        assertEquals(f(value("temperature", 0, "min")) + "~" + f(value("temperature", 1, "max")), pages.first().tempRange)
        val rows = pages.first().metrics.associate { it.name to it.value }
        assertEquals("${value("humidity", 1, "max").toInt()}%", rows["Humidity"])
        assertEquals("${day.getJSONObject("rain_probability").getInt("value")}%", rows["Precipitation"])
        val helps = pages.first().metrics.map { screen.getString(it.explanationResId) }
        assertTrue(helps.all { it.isNotEmpty() && it !in rows } && helps.distinct().size == helps.size)
    }
}
