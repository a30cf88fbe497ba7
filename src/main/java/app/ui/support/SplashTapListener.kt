/*
 * Chooses a tap action from the shared speech tracker. onFallback is SplashStepAction, imported
 * under the MultiStepAction alias.
 */
package app.ui.support

import android.view.View
import app.radar.ActionRunner
import app.ui.support.SplashStepAction as MultiStepAction
import com.lorlerio.dailyalert.ui.splash.SplashActivity
import speech.tts.AlarmScheduler
import weather.model2.WeatherReport

/**
 * 点击监听器：当前正在播报该天气时执行 onAvailable，否则执行 onFallback
 */
class SplashClickListener(
    private val activity: SplashActivity,
    private val weatherInfo: WeatherReport,
    private val onAvailable: ActionRunner,
    private val onFallback: MultiStepAction,
    private val actionId: Int
) : (View) -> Unit, View.OnClickListener {
    override fun onClick(v: View) = invoke(v)

    override fun invoke(view: View) {
        // The && short-circuits, so the tracker is never read without a scheduler. Comparing time
        // ties the check to this report, not to any speech that happens to be playing.
        val isCurrentlySpeaking = activity.alarmScheduler != null &&
            AlarmScheduler.tracker.state.let { state ->
                state.isSpeaking && state.time == weatherInfo.time
            }

        if (isCurrentlySpeaking) {
            onAvailable.invoke()
        } else {
            onFallback.invoke()
        }
    }
}
