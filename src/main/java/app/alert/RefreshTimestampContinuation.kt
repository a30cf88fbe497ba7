/*
 * Runs checkAndSend at most once every five minutes, using the last resident push time kept in
 * AppSettings. Any failure is printed instead of thrown, except cancellation.
 */
package app.alert

import android.content.Context
import kotlin.coroutines.cancellation.CancellationException
import app.settings.AppSettings
import logging.DebugLog
import kotlin.time.Duration.Companion.minutes

internal suspend fun PushManager.refreshTimestampContinuation(context: Context) {
        try {
            val currentTime = System.currentTimeMillis()
            val lastPushTime = AppSettings.notifyResidentPushLastTimes
            val elapsed = currentTime - lastPushTime
            // Example: with a last push at 1,000,000 ms and the time now at 1,200,000 ms, 200,000
            // is under 300,000, so the call only logs and returns.
            if (elapsed < 5.minutes.inWholeMilliseconds) {
                DebugLog.log(elapsed)
                return
            }
            checkAndSend(context)
            // This is stored only after checkAndSend returns normally, so a throw leaves the old
            // time and the next call tries again.
            AppSettings.notifyResidentPushLastTimes = currentTime
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
