/*
 * Waits for the scheduler's speech engine, then shows or hides the speak controls and builds the
 * text to read. When the engine is ready, the high, low and forecast values are formatted and
 * filled into one of two string templates. The result is stored in activity.lastSpokenText, which
 * the replay paths speak again. If retries remain, the text is spoken automatically after two
 * seconds.
 */
package app.ui.support

import android.view.View
import app.tracking2.AppHelpers
import app.util2.WeatherUtils
import com.weather.forecast.dailyalert.R
import com.lorlerio.dailyalert.ui.splash.SplashActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import weather.model2.WeatherReport

private suspend fun splashAudioCoroutine(
    activity: SplashActivity,
    weather: WeatherReport,
    remainingRetries: Ref.IntRef
) {
    // Without a scheduler it returns before touching any view, so the controls keep their earlier
    // visibility.
    val scheduler = activity.alarmScheduler ?: return
    val engineReady = scheduler.awaitTtsReady()

    val binding = activity.binding
    binding.tvTts.visibility = if (engineReady) View.VISIBLE else View.GONE
    binding.weatherCard.ttsFrame.visibility = if (engineReady) View.VISIBLE else View.GONE

    if (engineReady) {
        val src = weather.source
        // A missing source, max or min gives an empty string in the template.
        val maxTemp = src?.max?.let { WeatherUtils.formatTemperatureWithUnit(it, "--") } ?: ""
        val minTemp = src?.min?.let { WeatherUtils.formatTemperatureWithUnit(it, "--") } ?: ""
        val windSpeed = weather.forecast?.let { WeatherUtils.formatPrecipitation(it) } ?: ""

        // isCached picks the today template and otherwise the next-day one. Both receive the same
        // five arguments in the same order.
        activity.lastSpokenText = if (weather.isCached) {
            com.lorlerio.dailyalert.App.appContext.getString(R.string.wetter_lockaudio_today,
                weather.cityName,
                weather.description,
                maxTemp,
                minTemp,
                windSpeed)
        } else {
            com.lorlerio.dailyalert.App.appContext.getString(R.string.wetter_lockaudio_nextday,
                weather.cityName,
                weather.description,
                maxTemp,
                minTemp,
                windSpeed)
        }
    }

    // remainingRetries is only read here and is never decremented.
    if (engineReady && remainingRetries.element > 0) {
        delay(2000)
        AppHelpers.logStatEvent("dw_lock_start_auto", null)
        // alarmScheduler is read again after the delay, so a scheduler cleared during the wait
        // skips speaking.
        activity.alarmScheduler?.speak(weather.time, activity.lastSpokenText)
    }
}

/** Shows the speak controls when the speech engine is ready and reads the report aloud (see splashAudioCoroutine). */
class SplashAudioCoroutine(
    private val activity: SplashActivity,
    private val weather: WeatherReport,
    private val remainingRetries: Ref.IntRef,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = splashAudioCoroutine(activity, weather, remainingRetries)
}
