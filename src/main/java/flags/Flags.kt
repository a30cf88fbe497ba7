package flags

/** Whether the last TopOn rewarded load finished; cleared when a new load starts. */
object Flags {
    @Volatile private var flag = false

    @JvmStatic
    fun setFlag(value: Boolean) { flag = value }

    @JvmStatic
    fun getFlag(): Boolean = flag
}
