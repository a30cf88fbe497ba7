package app.ids

/** The device's push token as the analytics payload reports it ("" while there is none). */
object IdProvider {
    @JvmField
    val instance: IdProvider = this

    /** The same id, under the name the Java analytics read. */
    fun getId(): String = currentId()
    fun currentId(): String = app.remote.IdProvider.token() ?: ""
}
