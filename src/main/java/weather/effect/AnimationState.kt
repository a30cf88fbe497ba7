package weather.effect

/**
 * One state of the weather-change [StateMachine]. enter, exit, update and onRelease run the
 * onEnter, onExit, checkWeatherUpdate and onReset hooks unless a state overrides them itself.
 */
abstract class AnimationState(
    @JvmField val fsmManager: StateMachine,
    @JvmField val surfaceView: WeatherHost,
    @JvmField val state: State
) {
    enum class State { NULL_STATE, IDLE_STATE, WEATHER_UPDATE_STATE }

    /** The states under the name the update state uses. */
    object StateKind {
        val NULL_STATE = State.NULL_STATE
        val IDLE_STATE = State.IDLE_STATE
        val WEATHER_UPDATE_STATE = State.WEATHER_UPDATE_STATE
    }

    /** The state the machine leaves this one for; set before exit() runs. */
    var targetState: State = State.NULL_STATE

    val fsm: StateMachine get() = fsmManager
    val weatherSwitcher: WeatherHost get() = surfaceView
    val stateKind: State get() = state
    val m_fromState: State get() = state

    open fun enter() = onEnter()

    open fun exit() = onExit()

    open fun update() = checkWeatherUpdate()

    open fun onRelease() = onReset()

    open fun onEnter() {}

    open fun onExit() {}

    open fun checkWeatherUpdate() {}

    open fun onReset() {}
}
