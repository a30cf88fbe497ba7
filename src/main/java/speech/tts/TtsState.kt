package speech.tts

/**
 * What the engine and its progress listener share: whether the engine has finished initialising,
 * whether an utterance is playing, and the request time (key) of the utterance that plays.
 */
class TtsState {
    @Volatile var ready = false
    @Volatile var speaking = false
    @Volatile var requestTime = -1L
    val isSpeaking: Boolean get() = speaking
    val time: Long get() = requestTime
}
