package state

/** Load states of the placements, by unit id. */
class StateRegistry {
    @JvmField
    val entries = HashMap<String, LoadState>()

    val loaders: HashMap<String, LoadState> get() = entries

    @Synchronized
    fun stateOf(key: String): LoadState = entries.getOrPut(key) { LoadState() }

    companion object {
        @JvmField
        val shared = StateRegistry()
    }
}
