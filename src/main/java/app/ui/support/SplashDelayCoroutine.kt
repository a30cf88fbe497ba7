/*
 * Waits three seconds, then, if a replay remains, uses one up, speaks lastSpokenText again and
 * runs onFinished. onFinished runs even when there is no scheduler.
 */
package app.ui.support

import com.lorlerio.dailyalert.ui.splash.SplashActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import weather.model2.WeatherReport

suspend fun splashDelayCoroutine(
    remainingCount: Ref.IntRef,
    activity: SplashActivity,
    weatherInfo: WeatherReport,
    onFinished: TtsStateUpdater
) {
    delay(3000)
    if (remainingCount.element > 0) {
        remainingCount.element--
        activity.alarmScheduler?.speak(weatherInfo.time, activity.lastSpokenText)
        onFinished.invoke()
    }
}
