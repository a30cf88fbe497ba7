/*
 * Handles speech events on the splash screen. onStart does nothing, and onDone and onError both
 * run the fallback updater. onDone also queues a delayed replay while the count is above zero.
 */
package app.ui.support

import androidx.lifecycle.lifecycleScope
import com.lorlerio.dailyalert.ui.splash.SplashActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import speech.tts.TtsListener
import weather.model2.WeatherReport

class SplashCallbacks(
    private val remainingCount: Ref.IntRef,
    private val activity: SplashActivity,
    private val weatherInfo: WeatherReport,
    private val onReady: TtsStateUpdater,
    private val onFallback: TtsStateUpdater,
) : TtsListener() {
    override fun onStart() {}

    override fun onDone() {
        onError()

        if (remainingCount.element > 0) {
            // Launched in the activity's lifecycle scope, so a pending replay is cancelled with
            // the activity.
            activity.lifecycleScope.launch {
                splashDelayCoroutine(remainingCount, activity, weatherInfo, onReady)
            }
        }
    }

    override fun onError() {
        onFallback.invoke()
    }
}
