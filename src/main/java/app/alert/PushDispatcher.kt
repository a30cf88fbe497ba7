package app.alert

import android.content.Context
import android.os.PowerManager
import app.city.City
import app.settings.AppSettings
import app.settings.PushSettings
import app.time.Clock
import app.util2.Prefs
import app.weather.model2.ForecastData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 推送处理抽象类
 */
abstract class PushDispatcher {
    /**
     * 推送类型
     */
    abstract val pushType: PushType

    /**
     * 分值
     */
    abstract val score: Float

    /**
     * 唯一标记
     */
    abstract val key: String

    /**
     * 发送推送
     * @param context 上下文
     * @param city 当前城市
     * @param forecast 预报数据
     * @param locked 是否锁屏
     * @return 是否发送成功
     */
    abstract suspend fun doSend(context: Context, city: City?, forecast: ForecastData?, locked: Boolean): Boolean

    /**
     * 其他限制检测
     */
    open fun checkCondition(context: Context, city: City?, locked: Boolean): Boolean {
        return true
    }

    /**
     * 最大发送限制
     */
    open val limit: Int get() = -1

    /**
     * 发送消息
     * @param context 上下文
     * @param city 当前城市
     * @param bypassLimit 为 true 时跳过频率与条件检测
     * @return 是否发送成功
     */
    suspend fun sendIfAllowed(
        context: Context,
        city: City?,
        forecast: ForecastData?,
        bypassLimit: Boolean,
    ): Boolean {
        // The screen-off state is treated as locked. It is read once and reused for the limit
        // checks, the send and the counters.
        val powerManager = context.applicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager
        val locked = !powerManager.isScreenOn
        if (!bypassLimit) {
            // Both checks are skipped when bypassLimit is true. The rate limiter runs first, on
            // the IO dispatcher, and checkCondition is only reached if it passes.
            if (!withContext(Dispatchers.IO) { isRateLimitAllowed(locked) }) return false
            if (!checkCondition(context, city, locked)) return false
        }
        val suc = doSend(context, city, forecast, locked)
        // Only a successful non-resident send is recorded. A failed send or a resident push leaves
        // times, counts and notifyFixedTimeTomorrow untouched.
        if (suc && pushType != PushType.RESIDENT) {
            val key = pushType.key()
            val now = Clock.now()
            AppSettings.notifyLastShownTimeMs = now
            val prefs = Prefs.instance
            // Locked and unlocked sends keep separate per-type time and count keys. A missing
            // count reads as 0, so the first send stores 1.
            if (locked) {
                prefs.putLong(now, "push_lock_last_time_" + key)
                prefs.putInt(prefs.getInt("push_lock_count_" + key, 0) + 1, "push_lock_count_" + key)
            } else {
                prefs.putLong(now, "push_last_time_" + key)
                prefs.putInt(prefs.getInt("push_count_" + key, 0) + 1, "push_count_" + key)
            }
        }
        return suc
    }

    /**
     * 重发间隔
     */
    open val delayMillis: Long get() = -1

    /**
     * 重置
     */
    open fun onReset() {

    }

    /**
     * 最大推送次数
     */
    open val maxCount: Int get() = -1

    fun pushType(): PushType = pushType

    /** The user swiped this rule's notification away. */
    fun dismiss() = onReset()

    /** Name of this rule in the rate-limit log. */
    open val logTag: String get() = javaClass.simpleName

    /** Whether the user has this push's category switched on. */
    open fun isOpen(): Boolean = PushSettings.isPushCategoryEnabled(pushType.category)
}

typealias AlertTaskBase = PushDispatcher
