package app.weather.widget

import app.widget2.SpeechWidgetProvider
import speech.tts.TtsListener

/** Resets the speaking widget of [provider] once its speech has ended, stopped or failed. */
class CityChangeCallback(private val provider: SpeechWidgetProvider) : TtsListener() {
    override fun onDone() = provider.onSpeechEnded()
    override fun onStop() = provider.onSpeechEnded()
    override fun onError() = provider.onSpeechEnded()
}
