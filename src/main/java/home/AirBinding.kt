package home

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** A view that reloads its air reading when a refresh is dispatched to it. */
interface AirBinding {
    val refreshEvents: RefreshEvents
}

/** Refresh requests; dispatch never suspends, and a request not yet read replaces the older one. */
class RefreshEvents {
    private val flow = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val events: SharedFlow<Unit> get() = flow
    fun dispatch(value: Unit) { flow.tryEmit(value) }
}
