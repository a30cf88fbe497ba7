/*
 * Decides whether a once-a-day weather notification for a city may fire now and, if so, builds and
 * shows it. checkCondition first checks the configured minute-of-day window in the city's time
 * zone. When useFahrenheit is false, it also needs a locked screen or a user unlock within the
 * last three seconds. doSend then calls loadData, which merges the forecast, the previous day's
 * high, air quality and the alert count into one WeatherReport. doSend formats that report into
 * strings and hands them, with a lock-screen flag, to NotificationContentTask for the dispatcher
 * to invoke. Both lateinit repositories must be set before doSend runs.
 */
package app.weather.alert

import android.app.KeyguardManager
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Icon
import android.os.Build
import app.alert.AlertDispatcher
import app.alert.AlertKind
import app.alert.AlertTaskBase
import app.city.City as ForecastSnapshot
import app.city.forecast.DaylightCache
import app.indexing.AppHelpers
import app.sync.AirRepository
import app.sync.WeatherRepository
import app.util2.WeatherUtils as StringUtils
import app.util2.DateUtils as TimeUtils
import app.weather.model2.ForecastData as ForecastReport
import com.weather.forecast.dailyalert.R
import receiver2.ScreenStateReceiver
import speech.tts.AlarmScheduler
import weather.model2.WeatherReport
import java.time.Instant
import java.time.LocalTime

/**
 * 固定时间提醒：在设定的时间段内提示当天天气。
 */
open class FixedTimeTrigger : CityRepository() {

    override val pushType = AlertKind.FIXED_TIME_TODAY

    lateinit var airRepo: AirRepository

    /**
     * maxCount and limit are both fixed at one and are final, so subclasses cannot raise them.
     */
    final override val maxCount: Int = 1

    final override val limit: Int = 1

    lateinit var weatherRepo: WeatherRepository

    // The repositories and the push type under the names the DI and FullScreenAlertBuilder use.
    var airRepository: AirRepository
        get() = airRepo
        set(value) { airRepo = value }
    var weatherRepository: WeatherRepository
        get() = weatherRepo
        set(value) { weatherRepo = value }
    /**
     * Exposes pushType under the name NotificationContentTask reads to pick the notification id
     * and launch key.
     */
    val type get() = pushType

    final override val score: Float get() = 4.0f

    override val key: String get() = ""

    final override fun checkCondition(context: Context, city: ForecastSnapshot?, useFahrenheit: Boolean): Boolean {
        val currentMillis = System.currentTimeMillis()
        // The city's own zone drives the window check; a null city is not rejected here but passed
        // through to getTimeZone2.
        val zoneId = TimeUtils.getTimeZone2(city?.timezone).toZoneId()
        val currentTime = LocalTime.ofInstant(Instant.ofEpochMilli(currentMillis), zoneId)
        // Converts to minutes since midnight, the scale isWithinWindow uses; for example 14:25
        // gives 14*60+25 = 865.
        val currentMinutes = currentTime.hour * 60 + currentTime.minute
        val inWindow = isWithinWindow(currentMinutes)
        if (!inWindow) return false
        // With useFahrenheit false, a locked keyguard passes at once; otherwise the last user
        // unlock recorded by ScreenStateReceiver must be at most 3000 ms old. With useFahrenheit
        // true neither check runs, and any minute inside the window passes.
        if (!useFahrenheit) {
            val km = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            if (km.isKeyguardLocked) return true
        }
        if (!useFahrenheit) {
            val now = System.currentTimeMillis()
            // 需要距离上次解锁不超过3秒
            if (now - ScreenStateReceiver.lastUserPresentTime > 3000L) {
                return false
            }
        }
        return true
    }

    final override suspend fun doSend(
        context: Context,
        city: ForecastSnapshot?,
        data: ForecastReport?,
        useFahrenheit: Boolean
    ): Boolean {
        // A missing city or forecast, or a null result from loadData, means nothing is shown and
        // false is returned.
        val targetCity = city ?: return false
        val forecast = data ?: return false
        val reportData = loadData(targetCity, forecast) ?: return false
        // isLocked is true only when full-screen alerts are enabled, the app may use full-screen
        // intents on this API level and the keyguard is currently locked; otherwise it is false.
        val isLocked = if (alerts.isFullScreenAlertEnabled()) {
            val hasFsPermission = when {
                Build.VERSION.SDK_INT < 29 -> true // API 29 以下无需检查
                Build.VERSION.SDK_INT >= 34 -> { // API 34 起由 NotificationManager 判断
                    try {
                        context.getSystemService(NotificationManager::class.java)
                            ?.canUseFullScreenIntent() == true
                    } catch (t: Throwable) {
                        // Any exception from the query counts as no full-screen permission, so the
                        // flag falls back to false.
                        false
                    }
                }
                else -> { // API 29-33 检查权限
                    context.checkSelfPermission("android.permission.USE_FULL_SCREEN_INTENT") == PackageManager.PERMISSION_GRANTED
                }
            }
            hasFsPermission && (context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardLocked
        } else false

        val icon = Icon.createWithResource(
            context,
            StringUtils.getWeatherIconRes(reportData.iconCode, reportData.isDay)
        )

        val warning = if (reportData.warningCount > 0) {
            context.getString(R.string.wetter_notice_txt_warnings, reportData.warningCount.toString())
        } else null
        val title = StringUtils.formatTemperature(reportData.temperature, fallback = "--")
        val wind = context.getString(R.string.wetter_radar_txt_wind_speed)
        val rad = context.getString(R.string.wetter_notice_txt_rate)
        val air = context.getString(R.string.wetter_index_txt_air)

        // The first element of the precipitation pair becomes weatherRate and the second
        // weatherAirQuality; both reach NotificationContentTask by position.
        val (rainRateUnit, rainRateValue) = StringUtils.getPrecipitationPair(reportData.precipitation)
        val weatherRate = rainRateUnit
        val weatherAirQuality = rainRateValue

        // 格式化温度范围用于大布局显示
        val temperatureRange = reportData.dailyTemperature?.let {
            StringUtils.formatTemperatureRange(
                daily = it
            )
        }
        val is3d = StringUtils.formatPercent(2, reportData.precipitationChance)
        val title2 = if (reportData.isToday) {
            context.getString(R.string.wetter_we_txt_today)
        } else {
            context.getString(R.string.wetter_we_txt_tomorrow)
        }

        // The subtitle is the description alone, or the description plus ", " and the range when a
        // daily temperature exists.
        val subtitle = buildString {
            append(reportData.description)
            temperatureRange?.let { append(", ").append(it) }
        }
        // This flag comes from AlarmScheduler.isActive(), not from the report; reportData.isToday
        // only chose the day label above.
        val isToday = AlarmScheduler.isActive()
        // Arguments bind by position to the NotificationContentTask constructor, so reordering
        // either side changes which text lands in which view.
        val content = NotificationContentTask(
            title2, subtitle, this, useFahrenheit,
            icon, title, warning, targetCity, isToday, temperatureRange, reportData,
            weatherRate, weatherAirQuality, wind, is3d,
            rad, air, isLocked, context
        )
        // The dispatcher receives content::invoke to fill its builder; true is returned once this
        // call returns.
        AlertDispatcher.showNotificationDefault(context, pushType, useFahrenheit, content::invoke)
        return true
    }

    open fun isWithinWindow(minuteOfDay: Int): Boolean {
        val startTime = AppHelpers.getQuietStartTime()
        val endTime = AppHelpers.getQuietEndTime()
        val start = startTime.first * 60 + startTime.second
        val end = endTime.first * 60 + endTime.second
        // The end minute is excluded: a window of 07:30 to 21:00 gives start 450 and end 1260, so
        // minute 1260 is outside. When start is not before end, the range is empty and no minute
        // matches.
        return minuteOfDay in start until end
    }

    open suspend fun loadData(
        city: ForecastSnapshot,
        data: ForecastReport
    ): WeatherReport? {
        val todayEntry = StringUtils.findCurrentDailyForecast(data)

        // indexOf gives -1 when today's entry is absent and 0 when it is first; both cases skip
        // the cached entry and ask the repository for the previous date, whose data may still be
        // null.
        val yesterdayEntry = todayEntry?.let { current ->
            val index = data.daily.indexOf(current)
            // 优先使用本地预测中的昨日数据
            val cached = if (index > 0) data.daily.getOrNull(index - 1) else null

            // 本地没有时，从仓库获取前一天的数据
            cached ?: run {
                val prevDayDate = TimeUtils.previousDay(current.date)
                weatherRepo.loadSunTimes(city, prevDayDate).data
            }
        }

        val todayTemp = StringUtils.getTemperatureInUserUnit(todayEntry?.temperature?.high)
        val yesterdayTemp = StringUtils.getTemperatureInUserUnit(yesterdayEntry?.temperature?.high)

        // The difference is today's high minus yesterday's, both in the user's unit; for example
        // 18 - 22 = -4. It stays null if either high is missing.
        val tempDiff = if (todayTemp != null && yesterdayTemp != null) {
            todayTemp - yesterdayTemp
        } else null

        val aqiData = airRepo.fetchFromRemote(city).data
        // A missing AQI becomes 0, and missing alerts count as zero warnings.
        val aqiValue = aqiData?.aqi ?: 0
        val warningCount = data.alerts?.items?.size ?: 0
        // The day flag compares the city's current local time with DaylightCache, and doSend uses
        // it to choose the day or night icon.
        val isDay = DaylightCache.isInWindow(
            city,
            TimeUtils.currentTimeIn(city.timezone)
        )

        // Fields are passed by position, and the final argument is the constant true.
        return WeatherReport(
            city.geonameId,
            city.name,
            city.isEnabled,
            data.current?.temperature,
            app.util2.WeatherUtils.describeWeather(data.current),
            todayEntry?.temperature,
            data.current?.iconCode,
            data.current?.windSpeed,
            tempDiff,
            todayEntry?.precipitationChance,
            aqiValue,
            warningCount,
            isDay,
            true
        )
    }
}
