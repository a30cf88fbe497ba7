package app.flags

/** Whether the last native load of the TopOn path finished; cleared when a new load starts. */
object LoadFlags {
    @Volatile private var loaded = false

    @JvmStatic
    fun setLoaded(value: Boolean) { loaded = value }

    fun isLoaded(): Boolean = loaded
}
