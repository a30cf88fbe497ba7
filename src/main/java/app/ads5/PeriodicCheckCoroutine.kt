/*
 * Schedules config loading on a six-hour cycle tracked by the "data8" timestamp in MmkvStore.
 * check either fetches through AdConfigLoader.fetchWithRetry and then waits until the next cycle,
 * or waits for the current cycle to end and relaunches itself on Dispatchers.IO when
 * AdConfigLoader.isFirstRun() is true. warmUp waits 4 s before touching SdkGlobals.application.
 */
package app.ads5

import android.text.TextUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object PeriodicCheckCoroutine {

    // 距上次 data8 记录超过 6 小时则拉取配置，否则等到期后重新调度
    suspend fun check() {
        val curTime = System.currentTimeMillis()
        // A missing key or storage failure gives 0, so the difference is large and a fetch is due.
        val lastCheck = try { MmkvStore.getStorage()!!.decodeLong("data8", 0L) } catch (e: Exception) { 0L }
        val diff = curTime - lastCheck

        // 超过 6 小时则拉取，否则等待剩余时间
        if (diff >= 60 * 60 * 6 * 1000L) {
            // 检查是否存在 data10
            val applovinConfig = MmkvStore.getStorage()
            // reviewed is true when storage contains the key "data10". Storage errors count as
            // false.
            var reviewed = if (TextUtils.isEmpty("data10")) false else {
                try { MmkvStore.getStorage()!!.contains("data10") } catch (e: Throwable) { false }
            }

            if (reviewed) {
                // 存在 data10 时先延迟 10s
                delay(10000)
            }
            // 拉取配置
            AdConfigLoader.fetchWithRetry()
            // data8 is read again after the fetch. If it still holds an old time, nextDelay is
            // negative, delay returns at once and only the extra 60 s is waited.
            val nextDelay = 60 * 60 * 6 * 1000L - (System.currentTimeMillis() - (try { MmkvStore.getStorage()!!.decodeLong("data8", 0L) } catch (e: Exception) { 0L }))
            delay(nextDelay + 60 * 1000)
        } else {
            // 等待剩余时间后重新调度
            delay(60 * 60 * 6 * 1000L - diff + 60 * 1000)
            // From a diff of 2 h the wait above is 4 h plus 1 min. Only when isFirstRun() is true
            // is a new check launched. Otherwise check simply returns.
            if (AdConfigLoader.isFirstRun()) {
                GlobalScope.launch(Dispatchers.IO) {
                    check()
                }
            }
        }
    }

    // 等待 4s
    suspend fun warmUp() {
        delay(4000L)
        // The application is only read into a local and nothing else is done with it.
        val appCtx = SdkGlobals.application
    }
}
