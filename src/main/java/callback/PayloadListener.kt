package callback

import payload.EventPayload

/** Receives the events a source publishes. */
fun interface PayloadListener {
    fun onPayload(event: EventPayload)
}
