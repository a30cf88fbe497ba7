/*
 * Prepares the widget's alert subscriber for speech and refreshes the TTS control, then logs a
 * show event only if preparation succeeded and speech is possible.
 */
package app.weather.widget

import app.tracking2.AppHelpers
import speech.tts.AlarmScheduler

suspend fun checkAudio(widget: WeatherTopWidget) {
    // Without a subscriber, nothing runs, including the visibility refresh.
    val subscriber = widget.alertSubscriber ?: return
    val prepared = subscriber.prepare()
    // This runs before the prepared check, so the control is refreshed even when preparation
    // fails.
    widget.updateTtsVisibility()
    if (!prepared) {
        return
    }
    if (AlarmScheduler.canSpeak()) {
        AppHelpers.logEvent("dw_city_audio_show", null)
    }
}
