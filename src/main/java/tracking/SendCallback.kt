package tracking

/** Result of sending one stored event: sent, or failed with the error. */
interface SendCallback {
    fun onSent()
    fun onSendResult(success: Boolean, error: Throwable?)
}
