/*
 * Animation state that, when asked to check for updates, moves the state machine from m_fromState
 * to WEATHER_UPDATE_STATE if the pending update differs from the current source weather. Enter,
 * exit and reset do nothing.
 */
package weather.effect

class WeatherUpdateState(
    fsmManager: StateMachine,
    surfaceView: WeatherHost
) : AnimationState(fsmManager, surfaceView, AnimationState.State.IDLE_STATE) {

    // ========== 状态进入/退出 ==========

    override fun onEnter() {
        // 无需额外初始化
    }

    override fun onExit() {
        // 无需清理
    }

    override fun onReset() {}

    // ========== 核心逻辑 ==========

    fun isWeatherChanged(): Boolean {
        val param = weatherSwitcher.weatherUpdateParams
        val timeInfo = weatherSwitcher.srcAdditionInfo.timeInfo
        // 晨昏判断
        val lastDayCycle = DayCycle.resolve(DayCycle.fromTime(timeInfo), weatherSwitcher.darkMode)
        val nowDayCycle = DayCycle.resolve(DayCycle.fromTime(param.dstAdditionInfo.timeInfo), weatherSwitcher.darkMode)
        // Any one difference is enough: the day cycle after applying darkMode, the weather type,
        // or the addition info compared with !=.
        return nowDayCycle != lastDayCycle ||
                param.dstWeatherType != weatherSwitcher.srcWeatherType ||
                param.dstAdditionInfo != weatherSwitcher.srcAdditionInfo
    }

    override fun checkWeatherUpdate() {
        if (isWeatherChanged()) {
            fsm.transition(m_fromState, AnimationState.State.WEATHER_UPDATE_STATE)
        }
    }
}
