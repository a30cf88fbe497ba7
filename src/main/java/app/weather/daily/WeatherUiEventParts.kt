package app.weather.daily

import app.alert.PermissionTask
import app.alert.TaskStatus
import app.city.City
import app.util2.DateUtils
import app.util2.Prefs
import app.util2.WeatherUtils
import app.weather.model2.CurrentWeather
import app.weather.model2.WeatherDetails
import appupdate.AppUpdateHelper
import com.lorlerio.dailyalert.ui.main.PromptLauncher
import com.lorlerio.dailyalert.ui.menu.appsettings.UnitSettingActivity
import com.lorlerio.dailyalert.ui.weather.daily.detail.WeatherDailyDetailActivity
import weather.DailyWeather

/* What WeatherUiEventCollector's kinds read, under the names the collector uses. */

// Kind 1 (daily detail) and kind 7 (unit settings): the screens' bindings and the unit list.
internal fun WeatherDailyDetailActivity.getBinding() = binding
internal fun UnitSettingActivity.getBinding() = binding
internal val UnitSettingActivity.unitListAdapter: Lazy<Any> get() = lazyOf(unitOptionAdapter)

// Kind 6 (main screen): the start-up prompt queue.
/** The latest upgrade info the app knows (null before the first check). */
internal val PromptLauncher.updateState get() = AppUpdateHelper.latest

internal fun PermissionTask.setState(state: TaskStatus) {
    status = state
}

// Kind 5 (a city card: city, current weather, today's range).
internal val City.isLocated: Boolean get() = isPrimary
internal val City.timeZone: String get() = timezone
internal val WeatherDetails.iconCode: String get() = openCode
internal val WeatherDetails.weatherDesc: String get() = WeatherUtils.describeWeather(this)
internal val DailyWeather.maxTemp get() = CurrentWeather(tempMax, tempUnit.key())
internal val DailyWeather.minTemp get() = CurrentWeather(tempMin, tempUnit.key())

internal fun DateUtils.getTimeZone(id: String) = getTimeZone2(id)

/** A wind speed as its number and unit in the user's unit ("--" and "" without a value). */
internal fun WeatherUtils.splitValueAndUnit(speed: CurrentWeather?): Pair<String, String> =
    Prefs.formatWindDefault(speed?.value, speed?.unit)

internal fun WeatherUtils.getCurrentTempText(current: WeatherDetails?): String = formatTemperature(current?.temp, "--")
internal fun WeatherUtils.formatOrDefault(text: String?, default: String): String = text?.ifEmpty { null } ?: default
internal fun WeatherUtils.getTemperatureUnit(): String = getTemperatureUnitSymbol()

/** The day's high with the unit symbol; [default] replaces a missing value ("--" when null); [flags] is the call's default mask. */
internal fun WeatherUtils.formatMaxTemp(temp: CurrentWeather?, default: String?, flags: Int): String =
    formatTemperatureWithUnit(temp, default ?: "--")

/** The day's low with the unit symbol ("--" without a value); [flags] is the call's default mask. */
internal fun WeatherUtils.formatMinTemp(flags: Int, temp: CurrentWeather?): String = formatTemperatureWithUnit(temp, "--")
