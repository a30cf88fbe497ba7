/*
 * Keeps a registry of animation states, at most one per State value, and tracks which one is
 * active. The constructor registers two update states and starts idle, with the first accepted
 * state active. transition moves only from the expected source state, and refresh drives whichever
 * state is active.
 */
package weather.effect

import app.util.collect.ListUtils
import weather.effect.AnimationState.State

class StateMachine(surfaceView: WeatherHost) {
    private val states = ArrayList<AnimationState>()
    private var currentState: State? = State.NULL_STATE
    private var activeState: AnimationState? = null

    init {
        addState(WeatherUpdateState(this, surfaceView))
        addState(WeatherUpdateState2(this, surfaceView))
        currentState = State.IDLE_STATE
        // This is null if neither state was accepted.
        activeState = ListUtils.firstOrNull(states)
    }

    /**
     * Rejects NULL_STATE and any value already registered, so the first state added for a value
     * wins.
     */
    fun addState(animState: AnimationState) {
        animState.state.toString()
        if (animState.state == State.NULL_STATE) {
            return
        }
        for (state in states) {
            if (state.state == animState.state) {
                animState.state.toString()
                return
            }
        }
        states.add(animState)
    }

    fun transition(srcState: State, dstState: State) {
        srcState.toString()
        dstState.toString()
        if (srcState == State.NULL_STATE || dstState == State.NULL_STATE) {
            return
        }
        // A request whose source is not the current state is dropped unchanged.
        if (currentState != srcState) {
            currentState.toString()
            return
        }
        // The outgoing state learns its target before its exit runs.
        activeState?.targetState = dstState
        currentState = dstState
        for (state in states) {
            state.state.toString()
            if (state.state == currentState) {
                state.state.toString()
                activeState?.exit()
                activeState = state
                state.enter()
                return
            }
        }
        // No state handles the target: fall back to the active one
        currentState = activeState?.state
    }

    fun refresh() {
        activeState?.update()
        activeState?.onRelease()
    }
}
