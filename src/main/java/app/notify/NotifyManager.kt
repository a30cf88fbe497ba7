/*
 * Sorts the app's notification rules into a one-item resident list, a two-item no-city list and a
 * nineteen-item main list, all typed as PushDispatcher, and reports which of them are open. One
 * Mutex serializes the enabled flag, the last-enable time and the isOpen filters. setEnabled(true)
 * stamps the time that isCooldownOver measures a six-second window against.
 */
package app.notify

import app.alert.PushDispatcher
import app.weather.alert.AirContaminationRule
import app.weather.alert.AlertSource
import app.weather.alert.CityRepository
import app.weather.alert.ForecastPushFactory
import app.weather.alert.HazardAlertCheck
import app.weather.alert.LocationFailCondition
import app.weather.alert.NoCityCondition
import app.weather.alert.RainChartBitmapTask
import app.weather.alert.RainPushTask
import app.weather.alert.ResourcePushSource
import app.weather.alert.SunriseNoticeBar
import app.weather.alert.SunsetAlertCheck
import app.weather.alert.WeatherAlertRule
import app.weather.alert.WeatherChangeSource
import app.weather.alert.WeatherNoticeBar
import app.weather.alert.WeatherNotifier
import app.weather.alert.WeatherTypeCondition
import app.weather.alert.WindSpeedCondition
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Parameters other than residentNotify only fill the lists below. Several share a type, so
 * swapping two of them still compiles.
 */
class NotifyManager(
    val residentNotify: WeatherNoticeBar, //常住通知
    noCityEmptyNotify: NoCityCondition,//无地点-添加城市提示
    noCityLocationFailedNotify: LocationFailCondition, //无地点-定位失败提示
    fixedTimeTodayNotify: CityRepository, //固定时间提醒-今日
    fixedTimeTomorrowNotify: AlertSource, //固定时间提醒-明日
    rainfallNotify: RainPushTask,//降雨提醒
    tempDiffTodayNotify: ForecastPushFactory, //温差提醒-今日
    tempDiffTomorrowNotify: WeatherAlertRule, //温差提醒-明日
    weatherChangeNotify: WeatherChangeSource,//天气变化提醒
    airNotify: AirContaminationRule, //空气污浊提醒
    sunriseNotify: SunriseNoticeBar,//日出提醒
    sunsetNotify: SunsetAlertCheck, //日落提醒
    windSpeedTodayNotify: WeatherAlertRule,//风力提醒-今日
    windSpeedTomorrowNotify: WindSpeedCondition,//风力提醒-明日
    rainFallTodayNotify: WeatherAlertRule, //降雨量提醒-今日
    rainFallTomorrowNotify: WeatherAlertRule, //降雨量提醒-明日
    weatherIndexNotify: ResourcePushSource, //生活指数提醒
    weatherTypeNotify: WeatherTypeCondition,//天气现象提醒
    badWeatherNotify: WeatherNotifier,//恶劣天气提醒
    earthquakeNotify: HazardAlertCheck,//地震通知栏
    hurricaneNotify: HazardAlertCheck,//飓风通知栏
    rainfallMinuteNotify: RainChartBitmapTask,//分钟降雨图提醒
) {
    /**
     * Epoch milliseconds of the latest setEnabled(true). It stays 0 until then, so the first
     * isCooldownOver check passes the time test.
     */
    var lastActiveTime = 0L

    /**
     * Every suspend function here takes this lock. A kotlinx Mutex is not reentrant, so none of
     * them may call another from inside withLock.
     */
    private val dispatcher = Mutex() //通知栏开启/关闭不同步

    var enabled = false

    suspend fun isCooldownOver() = dispatcher.withLock {
        val currentTime = System.currentTimeMillis()
        val first = enabled
        // Only strictly less than 6000 ms counts as still cooling. If enabling happened at
        // t=10000, a check at 15999 gives false and a check at 16000 gives true, provided enabled
        // is false by then.
        val second = (currentTime - lastActiveTime) < 6000 //6s
        !first && !second
    }

    val noCityNotifies = arrayListOf<PushDispatcher>(
        noCityEmptyNotify,
        noCityLocationFailedNotify
    )
    /**
     * Returns the open no-city rules in list order, or an empty list, not a Boolean. Each isOpen
     * call runs under the lock.
     */
    suspend fun anyNoCityNotify() = dispatcher.withLock {
        return@withLock noCityNotifies.filter { it: PushDispatcher ->
            it.isOpen()
        }
    }

    val allNotifies = arrayListOf<PushDispatcher>(
        fixedTimeTodayNotify,
        fixedTimeTomorrowNotify,
        rainfallNotify,
        tempDiffTodayNotify,
        tempDiffTomorrowNotify,
        weatherChangeNotify,
        sunriseNotify,
        sunsetNotify,
        windSpeedTodayNotify,
        windSpeedTomorrowNotify,
        rainFallTodayNotify,
        rainFallTomorrowNotify,
        weatherIndexNotify,
        weatherTypeNotify,
        airNotify,
        badWeatherNotify,
        earthquakeNotify,
        hurricaneNotify,
        rainfallMinuteNotify
    )

    suspend fun anyNotifyEnabled() = dispatcher.withLock {
        return@withLock allNotifies.filter { it -> it.isOpen() }
    }

    // Every rule, as NotifyDeleteReceiver searches them: the resident bar, the no-city rules, the rest.
    val scheduledTasks: List<PushDispatcher> get() = listOf(residentNotify)
    /**
     * Both getters return the backing ArrayList itself and take no lock. scheduledTasks builds a
     * fresh one-item list on each read.
     */
    val activeTasks: List<PushDispatcher> get() = noCityNotifies
    val pendingTasks: List<PushDispatcher> get() = allNotifies

    /**
     * Disabling leaves lastActiveTime alone, so the six-second window always runs from the latest
     * enable, not from the disable.
     */
    suspend fun setEnabled(newVal: Boolean) = dispatcher.withLock {
        enabled = newVal
        if (newVal)
            lastActiveTime = System.currentTimeMillis()
    }


}
