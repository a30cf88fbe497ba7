/*
 * Decides on the IO dispatcher whether a dispatcher may send now, from a last-send time and a
 * daily count in Prefs. Separate lock keys are used when app is true. A value of -1 turns off the
 * delay or the count limit. It reads state and does not record a send.
 */
package app.alert

import app.time.Clock
import app.util2.DateUtils
import app.util2.Prefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PushDispatcher.isRateLimitAllowed(app: Boolean): Boolean = withContext(Dispatchers.IO) {

    val now = Clock.now()

    // Keys come from pushType.key, so dispatchers sharing a type share counters.
    val key = pushType.key

    val last =
        if(app) Prefs.getLong("push_lock_last_time_$key", 0L)
        else Prefs.getLong("push_last_time_$key", 0L)

    StringBuilder(" [").append(logTag).append("] ")

    // RESIDENT types skip the day-change step below.
    if (pushType != PushType.RESIDENT) {
        // 新的一天重置计数
        if (!DateUtils.isSameDay(last, now))
            Prefs.putInt(
                0,
                if (app) "push_lock_count_$key" else "push_count_$key"
            )
    }

    // 获取推送次数
    val todayCount =
        if (app) Prefs.getInt("push_lock_count_$key", 0)
        else Prefs.getInt("push_count_$key", 0)

    //-----------------限流逻辑----------------------
    // 判断延迟
    if (delayMillis != -1L && todayCount > 0) {
        // Only applies after a send today. Example: with a delay of 3600000, a count of 1 and a
        // last send 30 minutes ago, this returns false.
        if (now - last < delayMillis) return@withContext false
    }

    //判断推送次数是否达到限制
    val maxFetch =
        if (app) maxCount
        else limit

    // Example: a limit of 2 with a count of 2 returns false.
    if (maxFetch != -1 && todayCount >= maxFetch) return@withContext false

    true

}
