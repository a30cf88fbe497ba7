package app.weather.alert

import app.alert.AlertKind
import app.alert.PushDispatcher
import app.city.City
import app.indexing.AppHelpers
import app.util2.WeatherUtils
import app.util2.findCurrentDailyForecast
import app.util2.findNextDailyForecast
import app.weather.daily.iconCode
import app.weather.daily.phrase
import app.weather.daily.windSpeed
import app.weather.model2.ForecastData
import weather.model2.WeatherReport

// The push rules under the names that app/notify/NotifyManager and app/di/ProviderFactory use.
typealias AlertConfig = FixedTimeTrigger
typealias ForecastNoticeRule = TempDiffTodayTrigger
typealias AlertSource = WeatherAlertSource

/** The fixed-time push about tomorrow's weather: from the tomorrow time the user picked until midnight. */
open class WeatherAlertSource : FixedTimeTrigger() {
    override val pushType = AlertKind.FIXED_TIME_TOMORROW

    override fun isWithinWindow(minuteOfDay: Int): Boolean =
        AppHelpers.getQuietEndTime().let { minuteOfDay >= it.first * 60 + it.second }

    /** Tomorrow's day in place of today's (its high against today's, its top wind); the air and warnings of today's report. */
    override suspend fun loadData(city: City, data: ForecastData): WeatherReport? {
        val day = data.findNextDailyForecast() ?: return null
        val high = WeatherUtils.getTemperatureInUserUnit(day.temperature.high)
        val todayHigh = WeatherUtils.getTemperatureInUserUnit(data.findCurrentDailyForecast().temperature.high)
        val today = super.loadData(city, data) ?: return null
        return WeatherReport(city.geonameId, city.name, city.isEnabled, day.temperature.high,
            WeatherUtils.getWeatherDescription(day.iconCode, day.phrase), day.temperature, day.iconCode, day.windSpeed.value,
            if (high != null && todayHigh != null) high - todayHigh else null, day.precipitationChance, today.aqi, today.warningCount, true, false)
    }
}

/** The notification block of the today-temperature-difference push. */
fun TempUpPushBuilder(city: app.city.City, diff: Int, rule: TempDiffTodayTrigger, lock: Boolean) =
    ForecastTempPushBuilder(city, diff, rule, lock, null)

/** The state snapshot the resident bar is drawn from. */
typealias UnitSettingItem = AlertSummary

/** Fills the resident bar's no-city layout with the resident push's title and subtitle. */
fun DeviceLevel(notify: app.alert.NotificationBuilder) = WidgetTitleUpdater2(
    notify.appContext.getString(com.weather.forecast.dailyalert.R.string.wetter_realtime_pushtitle),
    notify.appContext.getString(com.weather.forecast.dailyalert.R.string.wetter_live_subpushtitle), null
)

/** The fixed-time rules (today, tomorrow) as their notification views and the Java frames see them. */
abstract class CityRepository : PushDispatcher() {
    fun provider() = pushType
}

/** The temperature-difference rule as its notification block sees it. */
abstract class ForecastPushFactory : PushDispatcher()
