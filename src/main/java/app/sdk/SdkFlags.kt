package app.sdk

/** Whether the last TopOn banner load finished; cleared when a new load starts. */
object SdkFlags {
    @Volatile private var value = false

    @JvmStatic
    fun set(v: Boolean) { value = v }

    fun get(): Boolean = value
}
