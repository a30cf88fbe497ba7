package speech.tts

import com.lorlerio.dailyalert.App
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The app's speech facade over one [TtsEngine], created with the app context on first use. Every
 * request carries a key (a city's geonameId, a widget's key or a request time); the [TtsListener]
 * registered under that key receives the request's progress.
 */
object AlarmScheduler {
    private var current: TtsEngine? = null
    /** Listeners registered before the engine exists; it takes them over when it is created. */
    private val pending = mutableMapOf<Any, Any>()

    /** The engine; its callbacks map holds the listeners by key. */
    val registry: TtsEngine
        @Synchronized get() = current ?: TtsEngine(App.appContext, TtsConfig()).also {
            it.callbacks.putAll(pending)
            pending.clear()
            current = it
            it.start()
        }
    val instance: AlarmScheduler get() = this
    val subscribers: MutableMap<Any, Any> get() = registry.callbacks
    val tracker: AlarmScheduler get() = this
    val state: TtsState get() = registry.state

    @Synchronized
    fun register(key: Long, listener: TtsListener) {
        val engine = current
        if (engine != null) engine.callbacks[key] = listener else pending[key] = listener
    }

    fun schedule(key: Long, listener: TtsListener) = register(key, listener)

    /** Reports under [key] whether its speech plays (true on start, false once it ends). */
    fun observe(key: Long, onPlaying: (Boolean) -> Unit) = register(key, object : TtsListener() {
        override fun onStart() = onPlaying(true)
        override fun onDone() = onPlaying(false)
        override fun onStop() = onPlaying(false)
        override fun onError() = onPlaying(false)
    })

    /** True once the engine is up and supports the configured language; false after the config's wait. */
    suspend fun isAvailable(): Boolean = registry.let {
        withTimeoutOrNull(it.config.maxWaitTimeMs) { it.isLanguageAvailable(it.config.language) } ?: false
    }

    /** Waits until the engine has started; false when it failed to. */
    suspend fun prepare(): Boolean = registry.let { withTimeoutOrNull(it.config.maxWaitTimeMs) { it.scope.await() } ?: false }

    suspend fun canSpeak(): Boolean = isAvailable()

    /** Waits for the engine, as isAvailable (the fixed-time pop-up shows its speak controls only then). */
    suspend fun awaitTtsReady(): Boolean = isAvailable()

    /** Whether the engine is up and ready to speak right now (no waiting). */
    fun isActive(): Boolean = registry.state.ready

    fun speak(key: Long, text: String) {
        val engine = registry
        engine.runWhenReady(SpeakTask(engine, text, key))
    }

    /** Speaks [text] for [listener], under a key of its own (the request time). */
    fun speak(text: String, listener: TtsListener) {
        val key = System.currentTimeMillis()
        register(key, listener)
        speak(key, text)
    }

    fun stop() {
        current?.tts?.stop()
    }

    fun stopAudio() = stop()

    /** Stops the speech whose listener has been removed meanwhile. */
    fun refresh() {
        val engine = current ?: return
        if (engine.state.speaking && engine.callbacks[engine.state.requestTime] == null) stop()
    }

    /** Shuts the engine down; the next request creates a new one. */
    @Synchronized
    fun release() {
        current?.shutdown()
        current = null
    }

    // On leaving the app (app/di/StartupTask): a created engine that is idle is shut down.
    val checker: AlarmScheduler get() = this
    val settings: AlarmScheduler get() = this
    val enabled: Boolean get() = current != null
    fun runCheck(block: () -> Unit) = block()
    fun verifyAlarms() {
        if (current?.state?.speaking != true) release()
    }
}
