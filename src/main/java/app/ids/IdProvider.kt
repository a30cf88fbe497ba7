package app.ids

/** The device's push token as the analytics payload reports it ("" while there is none). */
object IdProvider {
    val instance: IdProvider get() = this
    fun currentId(): String = app.remote.IdProvider.token() ?: ""
}
