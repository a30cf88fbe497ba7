package app.ui.support

import androidx.lifecycle.lifecycleScope
import com.lorlerio.dailyalert.ui.splash.SplashActivity
import kotlinx.coroutines.launch
import weather.model2.WeatherReport

private suspend fun splashSpeakCoroutine(
    activity: SplashActivity,
    weatherInfo: WeatherReport
) {
    // Speaks the last composed text and does nothing when there is no scheduler.
    activity.alarmScheduler?.speak(weatherInfo.time, activity.lastSpokenText)
}

/**
 * The app's own kinds of MultiStepAction, which SplashActivity, SplashClickListener and the storm ad
 * (LoadAdCoroutine) import under that name: 0 starts the splash speech, 2 opens the hurricane screen.
 * MultiStepAction.java also carries WorkManager's progress update and Room's connection opening
 * (kinds 1 and default), which reach package-private/private members of those libraries and cannot
 * compile against them.
 */
class SplashStepAction(private val first: Any?, private val kind: Int, private val second: Any?, private val third: Any?) : () -> Any? {
    override fun invoke(): Any? {
        if (kind == 0) {
            val activity = first as SplashActivity
            activity.lifecycleScope.launch { splashSpeakCoroutine(activity, third as WeatherReport) }
            (second as TtsStateUpdater).invoke()
            // Logged only after the coroutine is launched and the TTS state is updated.
            app.tracking2.AppHelpers.logEvent("dw_lock_start_click")
        } else {
            app.dialog.AppHelpers.startHurricaneActivity(first as android.content.Context, second as app.city.City, third as weather.hurricane.Hurricane?)
        }
        return Unit
    }
}
