/*
 * Reduces an array of constraint states to one: the first state that is not Default, or Default
 * when every entry is Default or the array is empty.
 */
package app.tracking

import kotlinx.coroutines.flow.FlowCollector

class ResolvedStateEmitter : suspend (FlowCollector<ConstraintState>, Array<ConstraintState>) -> Unit {

    override suspend fun invoke(flow: FlowCollector<ConstraintState>, value: Array<ConstraintState>) {
        val state = value.firstOrNull { state -> state != ConstraintState.Default } ?: ConstraintState.Default
        flow.emit(state)
    }

}
