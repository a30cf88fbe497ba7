/*
 * Starts speaking one text for a request: it stores the utterance under a fresh UUID and marks the
 * engine as speaking for this request time. It then hands the text to the platform engine,
 * optionally after a silence.
 */
package speech.tts

import android.os.Bundle
import android.speech.tts.TextToSpeech
import java.util.UUID

/**
 * Handles queuing or immediate speaking, setting up utterance tracking
 * and playing optional silence before speech.
 */
internal class SpeakTask(
    private val engine: TtsEngine,
    private val text: String,
    private val requestTime: Long
) : () -> Unit {

    override fun invoke() {
        val config = engine.config
        val shouldQueue = engine.state.speaking && config.queueMode == TextToSpeech.QUEUE_FLUSH

        // When the engine is ready this runs at once, so it reads the previous request time before
        // the lines below overwrite it.
        if (shouldQueue) engine.runWhenReady { engine.dispatch(engine.state.requestTime) { l: TtsListener -> l.onStop() } }

        val uid = UUID.randomUUID().toString()
        engine.utterances[uid] = text to requestTime

        engine.state.speaking = true
        engine.state.requestTime = requestTime

        val params = Bundle().apply {
            putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, config.volume)
        }

        val silence = config.silenceDurationMs
        // Flushing with the silence and then adding the speech keeps the speech after the silence,
        // whatever queueMode says.
        if (silence > 0) {
            engine.tts?.playSilentUtterance(silence.toLong(), TextToSpeech.QUEUE_FLUSH, "SIL_" + uid)
            engine.tts?.speak(text, TextToSpeech.QUEUE_ADD, params, uid)
        } else {
            engine.tts?.speak(text, config.queueMode, params, uid)
        }
    }
}
