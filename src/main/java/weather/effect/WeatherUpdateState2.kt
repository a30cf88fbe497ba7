/*
 * Animation state that moves the surface view from its current weather to the one in
 * weatherUpdateParams. On entry it copies the target type and info onto the view, starts the
 * period-change animation, switches drawing to the target effect and records whether the effect
 * index changes. update waits while the request is pending. It then goes idle if the target still
 * matches, or re-enters this state for a newer one. On exit the target becomes the source, the
 * effect helpers are swapped and alpha returns to 1.
 */
package weather.effect

class WeatherUpdateState2(fsmManager: StateMachine, surfaceView: WeatherHost) :
    AnimationState(fsmManager, surfaceView, AnimationState.StateKind.WEATHER_UPDATE_STATE) {

    fun commitWeatherUpdate() {
        surfaceView.srcWeatherType = surfaceView.dstWeatherType
        surfaceView.srcAdditionInfo = surfaceView.dstAdditionInfo.clone()
        surfaceView.swapEffectHelperIndex()
        surfaceView.weatherUpdateAlpha = 1f
    }

    override fun enter() {
        surfaceView.dstWeatherType = surfaceView.weatherUpdateParams.dstWeatherType
        surfaceView.dstAdditionInfo = surfaceView.weatherUpdateParams.dstAdditionInfo
        surfaceView.startPeriodChangeAnim()
        surfaceView.useDstEffect = true
        surfaceView.weatherUpdateParams.typeChanged =
            (surfaceView.weatherUpdateParams.srcIndex != surfaceView.weatherUpdateParams.dstIndex)
        if (surfaceView.isInSecondPage) {
            surfaceView.resetTime()
        }
    }

    override fun exit() {
        commitWeatherUpdate()
        surfaceView.useDstEffect = false
        // The source index follows the destination, so the next entry compares new indices against
        // the committed effect.
        surfaceView.weatherUpdateParams.srcIndex = surfaceView.weatherUpdateParams.dstIndex
        if (surfaceView.isInSecondPage) {
            surfaceView.isContinuousRendering = false
        }
    }

    override fun onRelease() = Unit

    override fun update() {
        if (!surfaceView.weatherUpdateParams.pending) {
            if (surfaceView.dstWeatherType == surfaceView.weatherUpdateParams.dstWeatherType &&
                surfaceView.dstAdditionInfo.equals(surfaceView.weatherUpdateParams.dstAdditionInfo)
            ) {
                fsmManager.transition(stateKind, AnimationState.StateKind.IDLE_STATE)
            } else {
                fsmManager.transition(stateKind, AnimationState.StateKind.WEATHER_UPDATE_STATE)
            }
        }
    }
}
