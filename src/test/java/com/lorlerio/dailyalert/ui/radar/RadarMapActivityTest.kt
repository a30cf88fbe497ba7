package com.lorlerio.dailyalert.ui.radar

import android.graphics.BitmapFactory
import app.radar.CityOpenAction
import app.radar.RadarMapViewModel
import app.radar.RadarTileProvider
import com.lorlerio.dailyalert.AppHost
import com.lorlerio.dailyalert.ui.weather.WeatherScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RadarMapActivityTest {
    companion object { @JvmStatic @BeforeClass fun server() { AppHost.startServer() } }

    /**
     * W11 (the Google map can't render here, so its tile overlays are not drawn): the radar card opens
     * the screen on the city with a timeline of 2 past and 3 coming hours in a player at the bottom, and each frame's tile
     * provider fetches that hour's tile from the radar server of the app's API host.
     */
    @Test
    fun timelineFramesFetchTheirHoursTiles() {
        val port = AppHost.startServer()
        val city = WeatherScreens.savedCity()
        val screen = WeatherScreens.open<RadarMapActivity>(WeatherScreens.started { CityOpenAction(0, city, it)() }) { it.binding.player.seekBar.max > 0 }
        val vm = screen.viewModel as RadarMapViewModel
        assertEquals(city, vm.settings)
        assertEquals(5, screen.binding.player.seekBar.max)
        assertEquals(2, screen.binding.player.seekBar.progress)
        // the player sits at the bottom of the map, its seek bar between the two time labels
        val player = screen.binding.player.layoutPlayer
        assertTrue(screen.binding.player.seekBar.width > 0)
        assertEquals((player.parent as android.view.View).height, player.bottom)
        val hour = System.currentTimeMillis() / 3_600_000L
        val url = RadarTileProvider(vm, 0).getTileUrl(3, 2, 4)
        assertEquals("http://127.0.0.1:$port/radar/${hour - 2}/4/3/2.png", url.toString())
        val tile = url.openStream().use { BitmapFactory.decodeStream(it) }
        assertEquals(256, tile.width)
    }
}
