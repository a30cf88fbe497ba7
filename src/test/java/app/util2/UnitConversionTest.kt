package app.util2

import app.indexing.AppHelpers
import app.settings.AppSettings
import app.units.WindSpeedUnit
import app.weather.model2.CurrentWeather
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Each unit the user picks is read back from its own setting and converts the server's values. */
@RunWith(RobolectricTestRunner::class)
class UnitConversionTest {
    @Test
    fun pickedUnitsConvertValues() {
        AppSettings.temperatureUnit = "c"
        AppSettings.windSpeedUnit = "km/h"
        AppSettings.visibilityUnit = "km"
        AppSettings.timeFormat = "12"
        assertEquals(WindSpeedUnit.KILOMETERS_PER_HOUR, AppHelpers.getWindUnit())
        // 50 °F is 10 °C; fractions are dropped, not rounded.
        assertEquals(10, WeatherUtils.getTemperatureInUserUnit(CurrentWeather(50.0, "f")))
        assertEquals(-3, WeatherUtils.getTemperatureInUserUnit(CurrentWeather(-3.9, "c")))
        assertEquals("36.0" to "km/h", Prefs.formatWind(10.0, "m/s", "--" to ""))
        // Beaufort values cannot be converted back; they give the default.
        assertEquals("--" to "", Prefs.formatWind(3.0, "beaufort", "--" to ""))
        // 1000 m stays in metres; above it kilometres are shown.
        assertEquals(true, Prefs.formatDistance(1000.0).contains("1000.0m"))
        assertEquals(true, Prefs.formatDistance(1500.0).contains("1.5km"))
        assertEquals("1 PM", Prefs.formatHourOfDay(13 * 3_600_000L, "UTC"))
        AppSettings.temperatureUnit = "f"
        AppSettings.windSpeedUnit = "beaufort"
        assertEquals(68, WeatherUtils.getTemperatureInUserUnit(CurrentWeather(20.0, "c")))
        assertEquals("5" to "Beaufort scale", Prefs.formatWind(10.0, "m/s", "--" to ""))
    }
}
