/*
 * Adds a text-to-speech play button to the base weather widget. bindViews builds a spoken summary
 * from the report and attaches it to a broadcast aimed at this provider. onReceive then starts or
 * stops speech through AlarmScheduler and redraws the affected widgets. isSpeaking and
 * speakingWidgetId live in the companion object, so all instances and subclasses share one
 * speaking state, which decides the play icon. Instances register a CityChangeCallback and speak
 * under one fixed key, and onDeleted removes that key.
 */
package app.widget2

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.PendingIntentCompat
import speech.tts.AlarmScheduler
import app.util2.WeatherUtils
import app.weather.model.WeatherReport
import app.weather.widget.CityChangeCallback
import com.lorlerio.dailyalert.App
import com.weather.forecast.dailyalert.R
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

abstract class SpeechWidgetProvider(layoutId: Int) : BaseWidgetProvider(layoutId) {
    init {
        // This runs on every construction, using the same key that speak and onDeleted use.
        AlarmScheduler.register(-784956L, CityChangeCallback(this))
    }

    companion object {
        /**
         * -1 means no widget has started speaking yet.
         */
        private var speakingWidgetId = -1
        private var isSpeaking = false
    }

    override suspend fun bindViews(context: Context, views: RemoteViews, widgetId: Int, weather: WeatherReport) {
        super.bindViews(context, views, widgetId, weather)

        // When speech is unavailable, the play icon is hidden and no tap intent is attached.
        val speakable = AlarmScheduler.isAvailable()
        views.setViewVisibility(R.id.iv_tts_play, if (speakable) View.VISIBLE else View.GONE)

        if (speakable) {
            val rangeMax = WeatherUtils.formatTemperatureWithUnit(weather.wind?.maxTemp, "--")
            val rangeMin = WeatherUtils.formatTemperatureWithUnit(weather.wind?.minTemp, "--")
            // Missing tomorrow data gives an empty precipitation part instead of a placeholder.
            val precipitation = weather.tomorrow?.let { WeatherUtils.formatPrecipitation(it) } ?: ""

            // The five values are passed as format arguments in the order city, description, max,
            // min, precipitation.
            val summary = App.appContext.getString(R.string.wetter_lockaudio_today,
                *arrayOf(weather.city, weather.weatherDesc, rangeMax, rangeMin, precipitation),)

            // The widget id is the request code, so each widget keeps its own PendingIntent and
            // summary. With one shared code, FLAG_UPDATE_CURRENT would let the last bound widget's
            // extras replace the others'.
            views.setOnClickPendingIntent(
                R.id.btn_tts_play,
                PendingIntentCompat.getBroadcast(
                    context,
                    widgetId,
                    Intent(context, javaClass).apply {
                        // javaClass targets the concrete subclass, whose inherited onReceive
                        // handles this action.
                        action = "com.weather.forecast.dailyalert.action.SPEAK_START"
                        putExtra("MDngKk12Bv45r8Y", widgetId)
                        putExtra("QzbWNuPOBIrgMkX", summary)
                    },
                    PendingIntent.FLAG_UPDATE_CURRENT,
                    false,
                ),
            )
        }

        // Only the speaking widget shows ic_voice, and every other widget shows ic_sound_01.
        if (isSpeaking && widgetId == speakingWidgetId) {
            views.setImageViewResource(R.id.iv_tts_play, R.drawable.ic_voice)
        } else {
            views.setImageViewResource(R.id.iv_tts_play, R.drawable.ic_sound_01)
        }
    }

    final override fun onDeleted(context: Context?, widgetIds: IntArray?) {
        super.onDeleted(context, widgetIds)
        // super cancels the scope first, and then the shared callback key is removed even if other
        // widgets remain.
        AlarmScheduler.registry.callbacks.remove(-784956L)
    }

    final override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        val context = context ?: return
        val intent = intent ?: return
        when (intent.action) {
            "com.weather.forecast.dailyalert.action.SPEAK_START" -> {
                val widgetId = intent.getIntExtra("MDngKk12Bv45r8Y", -1)
                val speech = intent.getStringExtra("QzbWNuPOBIrgMkX") ?: ""
                // Toggles speech for the tapped widget; speech of another widget is stopped first.
                scope.launch {
                    val manager = AppWidgetManager.getInstance(context)
                    // Tapping the speaking widget stops speech. Tapping any widget while nothing
                    // speaks starts speech. Tapping another widget while one speaks switches to
                    // it. For example, with speakingWidgetId 5 and isSpeaking true, a tap on 7
                    // takes the last branch.
                    if (speakingWidgetId == widgetId || !isSpeaking) {
                        if (speakingWidgetId == widgetId && isSpeaking) {
                            AlarmScheduler.stop()
                            isSpeaking = false
                            onUpdate(context, manager, intArrayOf(widgetId))
                        } else {
                            // async has already begun, so start() adds nothing, and the flags and
                            // redraw follow without waiting for speech to end.
                            async { speak(speech) }.start()
                            isSpeaking = true
                            speakingWidgetId = widgetId
                            onUpdate(context, manager, intArrayOf(widgetId))
                        }
                    } else {
                        // isSpeaking stays true here; only the speaking id moves to the tapped
                        // widget.
                        AlarmScheduler.stop()
                        // The stop broadcast is limited to this package, and the SPEAK_STOP branch
                        // below handles it by redrawing every widget.
                        context.sendBroadcast(
                            Intent("com.weather.forecast.dailyalert.action.SPEAK_STOP").apply { setPackage(context.packageName) },
                        )
                        async { speak(speech) }.start()
                        speakingWidgetId = widgetId
                        // Null ids make onUpdate redraw every widget, so both the old and the new
                        // widget change icon.
                        onUpdate(context, manager, null)
                    }
                }
            }

            "com.weather.forecast.dailyalert.action.SPEAK_STOP" -> {
                intent.getIntExtra("MDngKk12Bv45r8Y", -1)
                // Null ids redraw all widgets, so each icon follows the current shared flags.
                onUpdate(context, AppWidgetManager.getInstance(context), null)
            }
        }
    }

    /** Speech has ended: no widget speaks any more, so every widget shows the idle icon again. */
    fun onSpeechEnded() {
        // speakingWidgetId is left unchanged, but with isSpeaking false no widget matches in
        // bindViews.
        isSpeaking = false
        val context = App.appContext
        onUpdate(context, AppWidgetManager.getInstance(context), null)
    }

    private suspend fun speak(speech: String) {
        // This uses the same key as the callback registered in init.
        AlarmScheduler.speak(-784956L, speech)
    }
}
