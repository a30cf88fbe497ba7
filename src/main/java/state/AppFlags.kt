package state

/** Whether the last TopOn splash load finished; cleared when a new load starts. */
object AppFlags {
    @Volatile private var flag = false

    @JvmStatic
    fun setFlag(value: Boolean) { flag = value }

    @JvmStatic
    fun getFlag(): Boolean = flag
}
