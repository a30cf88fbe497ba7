package app.event

import java.io.Serializable

/** Receives numbered events with an optional payload. */
interface EventListener {
    fun onEvent(eventType: Int, serializable: Serializable?)
}
