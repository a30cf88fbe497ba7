/*
 * Checks two steps of the weather effect: WeatherEffectView.update turning page weather into the
 * controller's params, and StateMachine.refresh moving a pending destination weather into the
 * source once the update is no longer pending.
 */
package weather.effect

import org.robolectric.RuntimeEnvironment
import com.weather.effect.api.WeatherEffectView
import com.weather.effect.api.model.WeatherEffect
import com.weather.effect.api.model.WeatherType
import com.weather.effect.api.model.WindDirection
import com.weather.effect.api.model.WindSpeed
import com.weather.effect.core.WeatherSurfaceViewImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The plain Application keeps the app's own startup out of this test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WeatherEffectTest {
    @Test
    fun pageWeatherBecomesTheEffectRequest() {
        val view = WeatherEffectView(RuntimeEnvironment.getApplication())
        view.update(WeatherEffect().apply {
            weatherType = WeatherType.RAIN
            // 23 * 60 = 1380 minutes, that is 23:00, which the asserts below expect to read as
            // night.
            curMinutesInDay = 23 * 60
            windSpeed = WindSpeed.HEAVY
            windDirection = WindDirection.EAST
        })
        val info = view.effectController.params
        assertEquals(FoldState.FOLDED, info.foldState)
        assertEquals(WindSpeedLevel.HEAVY, info.windSpeedLevel)
        assertEquals(WeatherInfo.WindSide.RIGHTWIND, info.windSide)
        assertEquals(23 * 60, info.timeInfo.currentTime)
        assertEquals(DayCycle.NIGHT, DayCycle.fromTime(info.timeInfo))
        assertEquals(33, WeatherRenderer.resolveIconCode(WeatherType.RAIN.id, DayCycle.fromTime(info.timeInfo)))
        view.release()
    }

    @Test
    fun aWeatherChangeFadesInAndThenBecomesTheSource() {
        val host = WeatherSurfaceViewImpl(RuntimeEnvironment.getApplication())
        val machine = StateMachine(host)
        host.weatherUpdateParams.dstWeatherType = WeatherType.SNOW.id
        host.weatherUpdateParams.dstAdditionInfo = WeatherInfo(windSpeedLevel = WindSpeedLevel.MIDDLE)

        machine.refresh()
        assertEquals(WeatherType.SNOW.id, host.dstWeatherType)
        assertTrue(host.useDstEffect)
        // After the first refresh only the destination is set and used, so the source is still 0.
        assertEquals(0, host.srcWeatherType)

        // A second refresh while pending is still true keeps the destination in use.
        machine.refresh()
        assertTrue("held while the fade runs", host.useDstEffect)

        // With pending cleared, the next refresh copies the destination type and extra info into
        // the source, stops using the destination and sets the alpha to 1.
        host.weatherUpdateParams.pending = false
        machine.refresh()
        assertEquals(WeatherType.SNOW.id, host.srcWeatherType)
        assertEquals(WindSpeedLevel.MIDDLE, host.srcAdditionInfo.windSpeedLevel)
        assertFalse(host.useDstEffect)
        assertEquals(1f, host.weatherUpdateAlpha)
    }
}
