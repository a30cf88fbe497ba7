/*
 * Decides whether a sunrise notice is due for a city and, when it is, posts one through
 * NotificationHelper with a weather description taken from the forecast. checkCondition gates on
 * the time left until a target taken from DaylightCache's window for the city. doSend needs only a
 * non-null forecast.
 */
package app.weather.alert

import android.content.Context
import app.alert.NotificationHelper
import app.alert.PushType
import app.city.City
import app.city.forecast.DaylightCache
import app.debug.logDebug
import app.util2.describeWeather
import app.weather.model2.ForecastData
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class SunriseNoticeBar : app.alert.PushDispatcher() {

    @JvmField val displayMode = PushType.SUNRISE

    override val key: String get() = ""
    override val pushType: PushType get() = displayMode
    override val score: Float get() = 4.2f

    override val limit: Int get() = 1
    override val delayMillis: Long get() =  1.toDuration(DurationUnit.HOURS).inWholeMilliseconds
    override val maxCount: Int get() = 1

    override fun checkCondition(context: Context, city: City?, force: Boolean): Boolean {
        if (city == null) return false

        // 1. 获取当前时间和当日窗口
        val referenceTime = System.currentTimeMillis()
        val dayWindow = DaylightCache.windowFor(city, referenceTime)

        // 2. 确定目标时间：
        // 如果当前时间已经在日落之后，看明天的日出；否则看今天的日出
        val targetTime = if (referenceTime > dayWindow.c) {
            dayWindow.d // 明天的日出
        } else {
            dayWindow.b // 今天的日出
        }

        // 3. 计算相对偏移量 (Target - CurrentTime)
        val diffTime = targetTime - referenceTime

        // 4. 判定窗口：当前距离目标在 [0ms, 1小时] 之间
        val isDue = (0L..1.toDuration(DurationUnit.HOURS).inWholeMilliseconds).contains(diffTime)
        // Due when the target is at most one hour ahead. A target 30 minutes away gives a diffTime
        // of 1,800,000 and returns true. A target that passed 5 minutes ago gives -300,000, which
        // falls through to the log and false.
        if (isDue) {
            return true
        }

        logDebug(diffTime)
        return false
    }

    // 核心逻辑：数据校验及封装
    override suspend fun doSend(context: Context, city: City?, forecast: ForecastData?, force: Boolean): Boolean {

        // 封装数据
        val weather = forecast ?: return false
        // Only the description comes from the forecast; the builder also receives this dispatcher
        // and the force flag.
        val description = weather.weatherDetails.describeWeather()

        // 显示系统常驻通知
        NotificationHelper.showNotificationDefault(context, displayMode, force,
        SunrisePushNotificationBuilder(description, this@SunriseNoticeBar, force, null)
        )

        // True is returned once the builder is handed over, with no result from NotificationHelper
        // checked.
        return true
    }
}
