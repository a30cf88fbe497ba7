package text

/** Called for each emoji found in a text span (EmojiProcessor's callback); [getResult] answers what was collected. */
interface FilterCallback {
    /** Handles the emoji at [start]..[end] of [sequence]; false stops the scan. */
    fun accept(sequence: CharSequence, start: Int, end: Int, result: MatchResult2): Boolean

    fun getResult(): Any
}
