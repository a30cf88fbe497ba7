/*
 * Click callback bound to a PositionAdjustActivity: kind 0 recenters the map on the origin, and
 * any other kind dispatches the clicked PlaceItem wrapped in CityPageUiState.
 */
package app.airquality

import app.util2.MapUtils
import com.lorlerio.dailyalert.ui.position.PositionAdjustActivity

class PositionClickHandler(private val activity: PositionAdjustActivity, private val kind: Int) : (Any) -> Unit {
    override fun invoke(arg: Any) {
        when (kind) {
            0 -> {
                val position = activity.viewModel.state.value.originLatLng
                // With no origin yet, nothing happens; otherwise the camera moves at zoom 13 and
                // mapInitialized becomes 1.
                position?.let {
                    MapUtils.animateCameraTo(activity.map, it, 13f)
                    activity.mapInitialized = 1
                }
            }
            else -> activity.viewModel.dispatch(CityPageUiState(arg as PlaceItem))
        }
    }
}
