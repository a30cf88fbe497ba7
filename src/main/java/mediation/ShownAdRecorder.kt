package mediation

/** How many ads have been shown per slot and channel in this process. */
object ShownAdRecorder {
    private val counts = HashMap<Pair<Any?, Any?>, Int>()

    @JvmStatic
    @Synchronized
    fun record(slot: Any?, channel: Any?) {
        val key = slot to channel
        counts[key] = (counts[key] ?: 0) + 1
    }
}
