package event

/** Told when a pending event was not delivered in time. */
interface EventSink {
    fun onTimeout()
}
