package speech.tts

/** Hands one spoken word range of [text] to the listener of the request. */
internal class RangeAction(
    private val text: String,
    private val start: Int,
    private val end: Int,
    private val word: String
) : (TtsListener) -> Unit {
    override fun invoke(listener: TtsListener) = listener.onRange(text, start, end, word)
}
