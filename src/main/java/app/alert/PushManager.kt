/*
 * Keeps a resident monitor running on an IO scope that watches the city list and, each time the
 * number of non-null cities changes, runs one push check. checkAndSend gates on the condition
 * checker and the queue cooldown, stamps lastCheckTime, and keeps the queue manager enabled only
 * while it sends. It then either walks the no-city dispatchers or, with a current city, the
 * enabled dispatchers filtered by isPushAllowed. Each walk stops at the first dispatcher that
 * reports a send, so list order sets priority.
 */
package app.alert

import android.content.Context
import kotlin.coroutines.cancellation.CancellationException
import app.ads5.AppLogger
import app.city.City
import app.condition.ConditionChecker
import app.notify.NotifyManager
import app.settings.PushSettings
import app.sync.CityRepository
import app.sync.VendorAppSync
import app.sync.WeatherRepository
import app.util.CompatHelper
import app.weather.alert.LocationFailCondition
import app.weather.alert.NoCityCondition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.sync.Mutex

class PushManager(
    dispatchers: CompatHelper,
    internal val cityRepository: CityRepository,
    internal val weatherRepository: WeatherRepository,
    private val appRepository: VendorAppSync,
    internal val pushQueueManager: NotifyManager,
    internal val pushConditionChecker: ConditionChecker
) {

    // 协程作用域
    internal val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    internal val mutex = Mutex()

    internal var job: Job? = null

    /* ================= public API ================= */

    internal val appContext: Context get() = com.lorlerio.dailyalert.App.appContext

    /** The rules this manager sends through. */
    val dispatcher: NotifyManager get() = pushQueueManager

    /**
     * Once job is set, later calls return at the guard, so only the first call launches the flow.
     */
    fun start() {
        if (job != null) return
        job = buildFlow()
    }

    /** Checks for a due push, at most once every five minutes. */
    suspend fun schedule(context: Context) = refreshTimestampContinuation(context)
    /* ================= private ================= */

    @OptIn(ExperimentalCoroutinesApi::class)
    internal fun buildFlow(): Job {
        // Example: lists [A, null, B] then [A, B] both map to 2, so the second is dropped and no
        // new check runs. transformLatest emits nothing and cancels a running check when a new
        // count arrives.
        val pushFlow = cityRepository.observeCities()
            .map { cities -> cities.filterNotNull() }
            .map { cities -> cities.size }
            .distinctUntilChanged()
            .transformLatest<Int, Unit> { checkAndSend(com.lorlerio.dailyalert.App.appContext) }
        AppLogger.log(pushFlow, "PUSH", "resident monitor")
        // An upstream error is printed and collection ends there.
        return pushFlow
            .catch { e -> e.printStackTrace() }
            .catch {}
            .launchIn(scope)
    }

    internal suspend fun checkAndSend(context: Context) {

        // Both gates return before any state changes, so lastCheckTime only moves on a pass that
        // goes on to send.
        if (!pushConditionChecker.canSend(context)) return
        if (!pushQueueManager.isCooldownOver()) return
        pushQueueManager.setEnabled(true)
        // Stamped before sending, so the pass counts as a check even if no dispatcher sends.
        pushConditionChecker.lastCheckTime = System.currentTimeMillis()

        try {

            // A failed load becomes null through getOrNull, so it takes the no-city path like a
            // missing city.
            val city = cityRepository.loadCurrentCity().getOrNull()

            if (city == null) {
                sendBatch(context)
            } else {
                sendToAll(context, city)
            }

        } finally {
            // In finally, so the enabled flag is cleared on an exception or cancellation too.
            pushQueueManager.setEnabled(false)
        }
    }
 
    /**
     *  常驻/窗口推送
     */
    private suspend fun sendToAll(context: Context, city: City) {

        // The forecast is loaded once per pass and shared by every dispatcher; a failed load
        // passes null.
        val pushes = pushQueueManager.anyNotifyEnabled()
        val cityDetail =
            weatherRepository.loadCityDetail(city).getOrNull()
        for (p in pushes) {

            try {
                // 判断是否允许推送
                if (!p.isPushAllowed()) continue
                // 需要发送推送是才返回true
                if (p.sendIfAllowed(
                        context = context,
                        city = city,
                        forecast = cityDetail,
                        bypassLimit = false
                    )
                ) return
            } catch (e: CancellationException) {
                // Rethrown so a transformLatest cancellation stops the loop. Other exceptions are
                // printed, and the loop tries the next dispatcher.
                throw e
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * 批量推送
     */
    internal suspend fun sendBatch(context: Context) {

        // No isPushAllowed filter here, so only sendIfAllowed decides for each no-city dispatcher.
        val pushes = pushQueueManager.anyNoCityNotify()

        for (p in pushes) {

            try {
                // 需要发送推送是才返回true
                if (p.sendIfAllowed(
                        context = context,
                        city = null,
                        forecast = null,
                        bypassLimit = false
                    )
                ) return
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     *  1.判断推送类型
     *  2.获取推送设置项
     */
    internal suspend fun PushDispatcher.isPushAllowed(): Boolean {
        // Condition dispatchers are rejected here, so the city path never sends them.
        if (this is NoCityCondition) return false

        if (this is LocationFailCondition) return false
        //推送类型
        val type = pushType

        val isWindow = PushSettings.isWindowPushEnabled()

        val isFixedTime =
            type == PushType.FIXED_TIME_TODAY ||
                    type == PushType.FIXED_TIME_TOMORROW

        // Example: with window push off, a FIXED_TIME_TODAY type with fixed-time enabled reaches
        // the category check, while any other type returns false. With window push on, a non-fixed
        // type goes straight to the category check.
        return when {
            // 窗口/常驻
            !isWindow && !isFixedTime -> false
            //固定推送
            isFixedTime && !PushSettings.isFixedTimePushEnabled() -> false
            else -> PushSettings.isPushCategoryEnabled(type.category)
        }
    }

    companion object {
        val cache = LinkedHashMap<Any, Any>()

        /** The app component's PushManager (for callers outside the DI graph). */
        fun getInstance(): PushManager = app.alert2.PushScheduler().pushScheduler
    }
}
