package com.lorlerio.dailyalert.ui.splash

import app.flow2.DimensionConverter
import app.flow2.convertDimension

/** [value], given in the TypedValue [unit], in pixels of the system display metrics. */
internal fun DimensionConverter.convertDimension(unit: Int, value: Number): Number = unit.convertDimension(value)

/* The report's parts under the names the card reads (as FixedTimeTrigger fills them). */
internal val weather.model2.WeatherReport.description: String get() = weatherDesc
internal val weather.model2.WeatherReport.temperature get() = condition
internal val weather.model2.WeatherReport.tempRange get() = source
/** The rain chance (FixedTimeTrigger fills it with today's precipitationChance), in percent. */
internal val weather.model2.WeatherReport.rainfall get() = optionalValue
/** [value] as the card shows a percentage: truncated, with "%" for an odd [digit] (see formatPercent). */
internal fun app.util2.WeatherUtils.formatRainfall(digit: Int, value: Double?): String = formatPercent(digit, value)

/** A temperature as its number in the user's unit and that unit's symbol ("--" without a value). */
internal fun app.util2.WeatherUtils.splitTemperature(temp: app.weather.model2.CurrentWeather?): Pair<String, String> =
    formatTemperature(temp, "--") to getTemperatureUnitSymbol()

/** The report's wind speed (FixedTimeTrigger's forecast slot; the spoken text reads it as the wind too). */
internal val weather.model2.WeatherReport.wind get() = forecast

/** The wind speed as a number in the user's unit, [default] without a value; the unit is getWindStrengthUnitSymbol(). */
internal fun app.util2.WeatherUtils.formatWindSpeed(wind: app.weather.model2.CurrentWeather, default: String): String =
    app.util2.Prefs.formatWind(wind.value, wind.unit, default to "").first

/** The symbol of the user's wind unit, as Prefs.formatWind writes it (e.g. "km/h"). */
internal fun app.util2.WeatherUtils.getWindStrengthUnitSymbol(): String =
    app.util2.Prefs.formatWind(0.0, app.units.WindUnit.METERS_PER_SECOND.key(), "" to "").second

/** Logs each create and destroy of the pop-up, with the shared flags before they are reset. */
internal fun SplashActivity.onLifecycleChanged() {
    android.util.Log.d("PUSH", "${javaClass.simpleName} created=${SplashActivity.isCreated} started=${SplashActivity.isStarted}")
}
