/*
 * Sends the resident notification when ConditionChecker permits it for the current foreground
 * state. If the send succeeds, it makes sure a flow job from buildFlow is running. The job field
 * is read and replaced only while holding the shared mutex. Errors other than cancellation are
 * printed and dropped.
 */
package app.alert

import android.content.Context
import kotlin.coroutines.cancellation.CancellationException
import app.condition.ConditionChecker
import app.weather.alert.WeatherNoticeBar

internal suspend fun PushManager.scheduleAlertContinuation(context: Context, isForeground: Boolean) {
        try {
            val canReport = ConditionChecker.canSendResident(context, isForeground)
            if (!canReport) return

            // A missing current city does not stop the send: both the city and its forecast are
            // passed as null.
            val residentCity = cityRepository.loadCurrentCity().getOrNull()
            val forecast = if (residentCity != null) {
                weatherRepository.loadCityInfo(residentCity).getOrNull()
            } else null

            // Set before the send, so the notice bar sees the current foreground state.
            WeatherNoticeBar.showFront = isForeground
            val success = pushQueueManager.residentNotify.sendIfAllowed(
                context,
                residentCity,
                forecast,
                false
            )

            // Checking and replacing job under the lock stops two concurrent calls from each
            // starting a flow.
            mutex.lock()
            try {
                if (success) {
                    // A new flow is built only when none exists or the previous one has finished
                    // or been cancelled.
                    if (job == null || job?.isActive == false) {
                        job = buildFlow()
                    }
                }
            } finally {
                mutex.unlock()
            }
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation still propagates through the general catch.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
