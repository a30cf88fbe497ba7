package com.lorlerio.dailyalert.ui.weather.alarm

import app.database2.WeatherNavigation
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
class WeatherAlarmActivityTest {
    companion object { @JvmStatic @BeforeClass fun server() { AppHost.startServer() } }

    /** W9: opened with a saved city's id, the alerts screen loads that city's warnings and lists each one. */
    @Test
    fun listsTheWarningsOfTheCity() {
        val app = RuntimeEnvironment.getApplication()
        val city = WeatherScreens.savedCity("Moscow")
        val screen = WeatherScreens.open<WeatherAlarmActivity>(WeatherScreens.started { WeatherNavigation.openWeatherAlarm(it, city.geonameId, false) }) { it.viewModel.state.value.alarm != null }
        val alarm = screen.viewModel.state.value.alarm!!
        AppHost.waitFor { screen.binding.recyclerView.childCount.takeIf { it > 0 } }
        val shown = AppHost.texts(screen.window.decorView)
        assertEquals(city, screen.viewModel.weather)
        assertTrue(alarm.items.all { it.tag!!.contains(city.geonameId.toString()) && it.title in shown })
        assertEquals(alarm.items.isEmpty(), app.getString(com.weather.forecast.dailyalert.R.string.wetter_alert_noalert) in shown)
    }

    /** A warning push for a city that is not saved: the screen fetches the city by id from the server and shows its warnings. */
    @Test
    fun unsavedCityIsFetchedById() {
        val screen = WeatherScreens.open<WeatherAlarmActivity>(WeatherScreens.started { WeatherNavigation.openWeatherAlarm(it, 1850147L, true) }) { it.viewModel.state.value.alarm != null }
        assertEquals("Tokyo", screen.viewModel.state.value.city!!.cityName)
        assertEquals(1850147L, screen.viewModel.weather!!.geonameId)
    }
}
