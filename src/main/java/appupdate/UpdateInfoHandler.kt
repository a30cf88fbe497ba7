package appupdate

import app.hurricane.ui.HurricaneState
import app.hurricane.ui.HurricaneViewModel
import weather.hurricane.AirQualityData
import weather.hurricane.Hurricane

/**
 * Shared function object; [kind] picks what invoke does with its argument.
 * Kind 1: the hurricane screen's reducer after the first load, taking the loaded [first] storms
 * and the [second] track of the storm the screen was opened for.
 */
@Suppress("UNCHECKED_CAST")
class UpdateInfoHandler(
    private val target: Any,
    private val kind: Int,
    private val first: Any?,
    private val second: Any?
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = when (kind) {
        1 -> {
            val track = second as AirQualityData?
            (arg as HurricaneState).copy(
                isLoading = false,
                hurricanes = first as List<Hurricane>,
                hurricane = (target as HurricaneViewModel).hurricane,
                airQualityData = track,
                trackPoints = track?.history.orEmpty() + track?.forecast.orEmpty()
            )
        }
        else -> throw IllegalArgumentException("UpdateInfoHandler kind $kind")
    }
}
