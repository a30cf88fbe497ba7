package speech.tts

/**
 * Progress of the speech requests registered under one key. Every callback runs on the main
 * thread; a listener overrides only the events it needs.
 */
open class TtsListener {
    open fun onStart() {}
    open fun onDone() {}
    open fun onStop() {}
    open fun onError() {}
    open fun onRange(text: String, start: Int, end: Int, word: String) {}

    // The names under which the dispatched engine events (app.airquality.StateTransform 22, 23
    // and 25: done, stopped, started) reach a listener.
    fun start() = onDone()
    fun stop() = onStop()
    fun release() = onStart()
}

typealias SpeechCallback = TtsListener
