package app.util2

import app.weather.model2.CurrentWeather
import app.weather.model2.DailyForecast
import app.weather.model2.ForecastData
import app.weather.model2.TempRange
import app.weather.model2.WeatherDetails

// The WeatherUtils / Prefs helpers in the receiver style the notification and widget code calls them in.

fun ForecastData.findCurrentDailyForecast(): DailyForecast = WeatherUtils.findCurrentDailyForecast(this)

fun ForecastData.findNextDailyForecast(): DailyForecast? = WeatherUtils.findNextDailyForecast(this)

fun WeatherDetails?.describeWeather(): String = WeatherUtils.describeWeather(this)

fun CurrentWeather?.formatTemperature(default: String): String = WeatherUtils.formatTemperature(this, default)

/** "min~max" in the user's unit; [split] null keeps "~". [defaultsMask] is the default-argument mask the compiled call passes. */
fun TempRange.formatTemperatureRange(split: String? = null, defaultsMask: Int = 0): String =
    WeatherUtils.formatTemperatureRange(this, split ?: "~")

fun getAqiProgress(aqi: Int, isAqi: Boolean): Float = WeatherUtils.getAqiProgress(aqi, isAqi)

/** The pressure in the user's unit: (value, unit), or ([defaultVal], "") without a value. */
fun formatPressure(value: Double?, prevUnit: String?, defaultVal: String): Pair<String, String> =
    Prefs.formatPressure(value, prevUnit, defaultVal)

/** The visibility in the user's distance unit from its [metric] (km) or [imperial] (mi) value. */
fun formatVisibility(imperial: Double?, metric: Double?, defaultVal: String): Pair<String, String> =
    if (metric != null) Prefs.formatDistanceValue(metric, "km", defaultVal) else Prefs.formatDistanceValue(imperial, "mi", defaultVal)

/** This distance, given in [unit], in the user's distance unit. */
fun Double.formatDistance(unit: String?, defaultVal: String): Pair<String, String> = Prefs.formatDistanceValue(this, unit, defaultVal)

/** This wind speed, given in [unit], in the user's wind unit ("--" without a value). */
fun Double?.formatWindDefault(unit: String?): Pair<String, String> = Prefs.formatWindDefault(this, unit)
