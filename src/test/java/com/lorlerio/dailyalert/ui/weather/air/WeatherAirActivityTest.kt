package com.lorlerio.dailyalert.ui.weather.air

import androidx.recyclerview.widget.RecyclerView
import app.airquality2.StationKey
import app.city.forecast.parseDayKey
import app.util2.Prefs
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
class WeatherAirActivityTest {
    companion object { @JvmStatic @BeforeClass fun server() { AppHost.startServer() } }

    /**
     * W10: start() shows the city's current AQI, its pollutant tabs and the shown pollutant's forecast days;
     * pull to refresh fetches the same kind of reading (from the same source) again.
     */
    @Test
    fun showsTheAirOfTheCity() {
        val app = RuntimeEnvironment.getApplication()
        val city = WeatherScreens.savedCity("Beijing")
        val screen = WeatherScreens.open<WeatherAirActivity>(WeatherScreens.started { WeatherAirActivity.start(it, city) }) { (it.viewModel.value.state.value as airquality.AlertSource).airData != null }
        val air = (screen.viewModel.value.state.value as airquality.AlertSource).airData!!
        val shown = AppHost.texts(screen.window.decorView)
        assertEquals(air.aqi.toString(), shown.first())
        // The fetch time is kept where the 30-minute rule reads it (CityWeatherLoader2).
        assertTrue(Prefs.getLong("8oPzIebORUfEjCN" + city.cacheKey(), 0L) > 0)
        assertTrue(shown.containsAll(listOf("PM2.5", "PM10", "O3")))
        val days = AppHost.waitFor { ((screen.binding.viewPager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)?.itemView as RecyclerView?)?.takeIf { it.childCount > 0 } }
        assertEquals(air.pm25Forecast.size, days.adapter!!.itemCount)
        // a day shows the weekday of its date
        val day = air.pm25Forecast.first() as StationKey
        assertTrue(AppHost.texts(days.getChildAt(0)).contains(java.text.SimpleDateFormat("EEE", java.util.Locale.US).format(parseDayKey(day.name))))
        screen.viewModel.value.dispatch(airquality.RefreshAirIntent)
        val refreshed = AppHost.waitFor { (screen.viewModel.value.state.value as airquality.AlertSource).airData.takeIf { it !== air } }
        assertEquals(air.source, refreshed!!.source)
    }
}
