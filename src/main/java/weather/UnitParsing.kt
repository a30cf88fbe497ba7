package weather

import app.units.MeasureUnit
import app.units.PressureUnit
import app.units.TemperatureUnit
import app.units.VisibilityUnit
import app.units.WindSpeedUnit

// The API sends each measurement with a unit text ("C", "km/h", "km", "hPa", ...); these read it
// case-insensitively, with the unit's own key or a common alias, and fall back to the first unit.

private fun <T : MeasureUnit> parseUnit(text: String?, units: List<T>, vararg aliases: Pair<String, T>): T {
    val key = text?.trim()?.removePrefix("°")?.lowercase() ?: return units.first()
    return units.firstOrNull { it.key().equals(key, true) }
        ?: aliases.firstOrNull { it.first == key }?.second
        ?: units.first()
}

fun temperatureUnitOf(text: String?): TemperatureUnit = parseUnit(
    text, TemperatureUnit.entries, "celsius" to TemperatureUnit.C, "fahrenheit" to TemperatureUnit.F,
)

fun windSpeedUnitOf(text: String?): WindSpeedUnit = parseUnit(
    text, WindSpeedUnit.entries, "ms" to WindSpeedUnit.METERS_PER_SECOND, "kmh" to WindSpeedUnit.KILOMETERS_PER_HOUR,
    "kph" to WindSpeedUnit.KILOMETERS_PER_HOUR, "kn" to WindSpeedUnit.KNOTS, "kt" to WindSpeedUnit.KNOTS,
    "bft" to WindSpeedUnit.BEAUFORTS,
)

fun visibilityUnitOf(text: String?): VisibilityUnit = parseUnit(
    text, VisibilityUnit.entries, "mile" to VisibilityUnit.MI, "miles" to VisibilityUnit.MI,
)

fun pressureUnitOf(text: String?): PressureUnit = parseUnit(
    text, PressureUnit.entries, "in" to PressureUnit.INHG, "mbar" to PressureUnit.MB, "mm" to PressureUnit.MMHG,
)
