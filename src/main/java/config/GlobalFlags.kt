package config

/** Whether the TopOn SDK was initialized in this process (set once its init ran). */
object GlobalFlags {
    @Volatile private var enabled = false

    @JvmStatic
    fun setEnabled(value: Boolean) { enabled = value }

    @JvmStatic
    fun isEnabled(): Boolean = enabled
}
