package com.lorlerio.dailyalert.ui.splash

import app.flow2.DimensionConverter
import app.flow2.convertDimension

/** [value], given in the TypedValue [unit], in pixels of the system display metrics. */
internal fun DimensionConverter.convertDimension(unit: Int, value: Number): Number = unit.convertDimension(value)

/* The report's parts under the names the card reads (as FixedTimeTrigger fills them). */
internal val weather.model2.WeatherReport.description: String get() = weatherDesc
internal val weather.model2.WeatherReport.temperature get() = condition
internal val weather.model2.WeatherReport.tempRange get() = source
internal val weather.model2.WeatherReport.rainfall get() = forecast

/** A temperature as its number in the user's unit and that unit's symbol ("--" without a value). */
internal fun app.util2.WeatherUtils.splitTemperature(temp: app.weather.model2.CurrentWeather?): Pair<String, String> =
    formatTemperature(temp, "--") to getTemperatureUnitSymbol()
