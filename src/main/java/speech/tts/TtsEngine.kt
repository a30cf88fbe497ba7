/*
 * Wraps one platform TextToSpeech instance and the state that SpeakTask and TtsProgressListener
 * share. Work submitted before initialisation waits in a queue that the init callback drains. The
 * scope deferred lets suspending callers wait for the init result. utterances maps each id to its
 * text and request time, and dispatch posts actions to the callback registered under a request
 * time.
 */
package speech.tts

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.speech.tts.TextToSpeech.OnInitListener
import java.util.Locale
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TtsEngine(
    private val context: Context,
    internal val config: TtsConfig
) {
    internal var tts: TextToSpeech? = null
    internal val state = TtsState().apply {
        requestTime = -1L
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    internal val callbacks = mutableMapOf<Any, Any>()
    internal val utterances = mutableMapOf<String, Pair<String, Long>>()
    private val pendingActions = mutableListOf<() -> Unit>()
    internal val scope = CompletableDeferred<Boolean>()

    /**
     * The check and the enqueue share the lock the init callback drains under, so no action stays
     * queued after the drain; the action itself runs outside the lock.
     */
    fun runWhenReady(action: () -> Unit) {
        val runNow = synchronized(pendingActions) {
            if (state.ready) true else { pendingActions.add(action); false }
        }
        if (runNow) action()
    }

    /**
     * Only the language part of the locale is checked and applied, so en-GB becomes en. A null
     * engine is reported as unavailable.
     */
    suspend fun applyLanguage(locale: Locale): Boolean {
        val check = withContext(Dispatchers.IO) {
            isLanguageAvailable(locale.language)
        }
        if (check) tts?.setLanguage(Locale.forLanguageTag(locale.language))
        return check
    }

    /**
     * The action runs later on the main thread. It is dropped when no callback is registered under
     * that request time, e.g. -1 for unknown utterances.
     */
    internal fun dispatch(requestTime: Long, action: Function1<*, *>) {
        @Suppress("UNCHECKED_CAST") mainHandler.post { callbacks[requestTime]?.let { (action as (Any) -> Any?)(it) } }
    }

    /**
     * Creates the platform engine. Once it reports back, the rate, pitch, language and progress
     * listener are applied, the readiness is published and the queued actions run in order.
     */
    fun start() {
        tts = TextToSpeech(context, OnInitListener { status ->
            val ok = status == TextToSpeech.SUCCESS
            if (ok) tts?.run {
                setSpeechRate(config.speechRate)
                setPitch(config.pitch)
                setLanguage(Locale.forLanguageTag(config.language))
                setOnUtteranceProgressListener(TtsProgressListener(this@TtsEngine))
            }
            state.ready = ok
            scope.complete(ok)
            // When init fails, queued actions stay in the list and scope completes with false.
            if (ok) synchronized(pendingActions) { pendingActions.toList().also { pendingActions.clear() } }.forEach { it() }
        })
    }

    fun shutdown() {
        tts?.stop()
        tts?.shutdown()
        tts = null
        state.ready = false
    }
}
