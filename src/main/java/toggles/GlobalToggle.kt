package toggles

/** Whether the last TopOn interstitial load finished; cleared when a new load starts. */
object GlobalToggle {
    @Volatile private var enabled = false

    @JvmStatic
    fun setEnabled(value: Boolean) { enabled = value }

    @JvmStatic
    fun isEnabled(): Boolean = enabled
}
