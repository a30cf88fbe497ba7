package app.weather.alert

import app.alert.AlertKind
import app.alert.PushDispatcher

// The push rules under the names that app/notify/NotifyManager and app/di/ProviderFactory use.
typealias AlertConfig = FixedTimeTrigger
typealias ForecastNoticeRule = TempDiffTodayTrigger
typealias AlertSource = WeatherAlertSource

/** The fixed-time push about tomorrow's weather; the rule is the one of today's push. */
open class WeatherAlertSource : FixedTimeTrigger() {
    override val pushType = AlertKind.FIXED_TIME_TOMORROW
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
