/*
 * Turns platform utterance callbacks into actions that TtsEngine.dispatch posts to the callback
 * registered for the utterance's request time. STF_ ids never reset the speaking state. SIL_ ids
 * are ignored on done and range events. Any id not prefixed STF_ resets the speaking state on
 * error, and plain ids reset it on done.
 */
package speech.tts

import android.speech.tts.UtteranceProgressListener
import speech.tts.RangeAction as ActionDispatcher
import app.airquality.StateTransform

/**
 * Receives callbacks from the TTS engine for start, stop, errors, ranges.
 * Dispatches state updates based on utterance identity.
 */
internal class TtsProgressListener(private val engine: TtsEngine) : UtteranceProgressListener() {

    override fun onStart(utteranceId: String) {
        // An id missing from utterances falls back to empty text and request time -1.
        val (_, id) = engine.utterances[utteranceId] ?: ("" to -1L)
        if (utteranceId.startsWith("STF_")) {
            engine.dispatch(id, StateTransform(24))
        } else {
            engine.dispatch(id, StateTransform(25))
        }
    }

    override fun onDone(utteranceId: String) {
        val (_, id) = engine.utterances[utteranceId] ?: ("" to -1L)
        // Silence ids return before any dispatch and before removal.
        if (utteranceId.startsWith("SIL_")) return
        if (utteranceId.startsWith("STF_")) {
            engine.dispatch(id, StateTransform(21))
        } else {
            engine.state.speaking = false
            engine.state.requestTime = -1L
            engine.dispatch(id, StateTransform(22))
        }
        // Entries are removed only on completion; start, error and stop leave them in the map.
        engine.utterances.remove(utteranceId)
    }

    @Deprecated("Deprecated in Java")
    override fun onError(utteranceId: String?) {}

    override fun onError(utteranceId: String, errorCode: Int) {
        val (_, id) = engine.utterances[utteranceId] ?: ("" to -1L)
        val msg = "TTS Error: $errorCode"
        if (utteranceId.startsWith("STF_")) {
            engine.dispatch(id, ActionTask(msg, 0))
        } else {
            engine.state.speaking = false
            engine.state.requestTime = -1L
            engine.dispatch(id, ActionTask(msg, 1))
        }
    }

    override fun onStop(utteranceId: String, interrupted: Boolean) {
        val (_, id) = engine.utterances[utteranceId] ?: ("" to -1L)
        // A stop clears the speaking state only when it belongs to the current request, including SIL_ and STF_ ones.
        if (id == engine.state.requestTime) {
            engine.state.speaking = false
            engine.state.requestTime = -1L
        }
        // StateTransform(23) is posted on every stop, even when the request no longer matches the
        // current one.
        engine.dispatch(id, StateTransform(23))
    }

    override fun onRangeStart(utteranceId: String, start: Int, end: Int, frame: Int) {
        if (utteranceId.startsWith("SIL_") || utteranceId.startsWith("STF_")) return
        val context = engine.state
        val (text, id) = engine.utterances[utteranceId] ?: ("" to -1L)
        // For example, text "Hello world" with start 6 and end 11 gives "world"; an end past the
        // text length, including with the empty fallback text, gives an empty word.
        val word = if (end <= text.length) text.substring(start, end) else ""
        engine.dispatch(id, ActionDispatcher(text, start, end, word))
    }
}
