package com.lorlerio.dailyalert.ui.hurricane

import com.lorlerio.dailyalert.AppHost
import com.lorlerio.dailyalert.ui.weather.WeatherScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HurricaneActivityTest {
    companion object { @JvmStatic @BeforeClass fun server() { AppHost.startServer() } }

    private fun HurricaneActivity.state() = viewModel.state.value as app.hurricane.ui.HurricaneState

    /** The storm list screen's first storm, and the screen opened on it. */
    private fun stormScreen(): Pair<weather.hurricane.Hurricane, HurricaneActivity> {
        val city = WeatherScreens.savedCity("Sydney")
        val list = WeatherScreens.open<HurricaneActivity>(WeatherScreens.started { HurricaneActivity.start(it, city, null) }) { !it.state().isLoading }
        val storm = list.state().hurricanes.first()
        return storm to WeatherScreens.open<HurricaneActivity>(WeatherScreens.started { HurricaneActivity.start(it, city, storm) }) { it.state().hurricane != null }
    }

    /**
     * W13 (view-model part; the Google map can't render here): the screen loads the active storms (with their latest wind), and
     * opened on one storm it loads that storm's track, past points then forecast, in time order for playback.
     */
    @Test
    fun loadsTheStormsAndATrack() {
        val (storm, screen) = stormScreen()
        val state = screen.state()
        assertEquals(storm.id(), state.hurricane!!.id())
        assertTrue(storm.windSpeed != null && storm.windUnit != null) // the home card's wind line
        val times = state.trackPoints.map { it.timestamp!! }
        assertTrue(times.size > 2)
        assertEquals(times.sorted(), times)
        assertEquals(state.airQualityData!!.history.size + state.airQualityData!!.forecast.size, times.size)
    }

    /**
     * Track playback (the map draws no markers here, so the player gets the track's points as the map
     * screen hands them over): the first play runs up to the last observed point, the next one on to the
     * end of the forecast, and a finished play rewinds to the last observed point.
     */
    @Test
    fun playbackStopsAtNowThenPlaysTheForecast() {
        val screen = stormScreen().second
        val history = screen.state().airQualityData!!.history.size
        val player = screen.playerController
        player.points.addAll(screen.state().trackPoints.mapIndexed { i, p -> HurricaneTrackMarkerTag("", 0, 1000.0, i, i < history, p) })
        player.maxProgress = player.points.size - 1f
        player.animateProgress = history - 1f
        player.binding!!.seekBar.max = (player.maxProgress * 100).toInt()
        fun playToEnd(): Float { player.play(); AppHost.waitFor { (!player.isPlaying).takeIf { it } }; return player.progress }
        assertEquals(history - 1f, playToEnd())
        assertEquals(player.points[history - 1], player.currentPoint)
        assertEquals(history - 1f, playToEnd())
        assertEquals(player.points.last(), player.currentPoint)
        assertEquals((player.maxProgress * 100).toInt(), player.binding!!.seekBar.progress)
    }
}
