package com.lorlerio.dailyalert.ui.position

import android.content.Intent
import android.view.View
import com.weather.forecast.dailyalert.R
import org.robolectric.Shadows.shadowOf
import app.settings.AppSettings
import app.sync.CityRepository
import com.google.android.gms.maps.model.LatLng
import com.lorlerio.dailyalert.AppHost
import com.lorlerio.dailyalert.ui.weather.WeatherScreens
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PositionAdjustActivityTest {
    companion object { @JvmStatic @BeforeClass fun server() { AppHost.startServer() } }

    /**
     * W5, reached from the home card (the Google map can't render under Robolectric, so its camera-idle callback is sent as the map
     * would): from the last located position, a moved camera lists the nearby places; picking one and
     * confirming saves it as a city and closes the screen.
     */
    @Test
    fun picksANearbyPlace() {
        AppSettings.locationLastLatLon = "48.85,2.35"
        // Reached from the home card: the weather text's pop-up, "Location looks wrong?" (a located city).
        WeatherScreens.savedCity("Berlin")
        val home = AppHost.launch { it.findViewById<View>(R.id.tv_weather_desc) != null }
        home.findViewById<View>(R.id.tv_weather_desc).performClick()
        AppHost.waitFor { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow }.contentView.findViewById<View>(R.id.tv_location_inaccurate).performClick()
        val screen = WeatherScreens.open<PositionAdjustActivity>(shadowOf(home).nextStartedActivity) { it.viewModel.state.value.originLatLng != null }
        val vm = screen.viewModel
        assertEquals(LatLng(48.85, 2.35), vm.state.value.adjustLatLng)
        vm.dispatch(position.PositionAdjustIntent.OnCameraIdle(LatLng(48.86, 2.34)))
        val places = AppHost.waitFor { vm.state.value.list.takeIf { !vm.state.value.isLoading && it.isNotEmpty() } }
        assertTrue(places.size <= 3 && places.first().title == "Paris")
        vm.dispatch(app.airquality.CityPageUiState(places.first()))
        vm.dispatch(position.PositionAdjustIntent.OnConfirmTap)
        AppHost.waitFor { screen.isFinishing.takeIf { it } }
        val saved = runBlocking { (WeatherScreens.graph.cityRepositoryProvider.get() as CityRepository).fetchCities().getOrNull() }!!
        assertTrue(saved.any { it.name == "Paris" })
    }

    /**
     * The 5 km rule of the confirmation: a place picked near the located position is remembered as its
     * adjustment (the next visit starts there); one picked farther away is added as is and forgets it.
     */
    @Test
    fun nearPicksAreRememberedFarPicksAreNot() {
        AppSettings.locationLastLatLon = "48.85,2.35"
        fun pick(to: LatLng): PositionAdjustActivity {
            val screen = WeatherScreens.open<PositionAdjustActivity>(Intent(RuntimeEnvironment.getApplication(), PositionAdjustActivity::class.java)) { it.viewModel.state.value.originLatLng != null }
            val vm = screen.viewModel
            vm.dispatch(position.PositionAdjustIntent.OnCameraIdle(to))
            vm.dispatch(app.airquality.CityPageUiState(AppHost.waitFor { vm.state.value.list.firstOrNull().takeIf { !vm.state.value.isLoading } }))
            vm.dispatch(position.PositionAdjustIntent.OnConfirmTap)
            AppHost.waitFor { screen.isFinishing.takeIf { it } }
            return screen
        }
        pick(LatLng(48.86, 2.34))
        assertEquals("48.85,2.35", AppSettings.locationLastCityLatLon)
        val again = WeatherScreens.open<PositionAdjustActivity>(Intent(RuntimeEnvironment.getApplication(), PositionAdjustActivity::class.java)) { it.viewModel.state.value.originLatLng != null }
        assertEquals(LatLng(48.86, 2.34), again.viewModel.state.value.adjustLatLng)
        pick(LatLng(49.0, 2.6))
        assertEquals("", AppSettings.locationLastCityLatLon)
        assertEquals("", AppSettings.locationLatLonAdjustOrigin)
    }
}
