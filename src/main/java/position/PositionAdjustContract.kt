package position

import app.mvi.ViewIntent
import com.google.android.gms.maps.model.LatLng

/** What the position screen asks its view model to do. */
sealed interface PositionAdjustIntent : ViewIntent {
    /** The user stopped dragging the map here; nearby places are looked up around it. */
    data class OnCameraIdle(val latLng: LatLng) : PositionAdjustIntent
    /** The locate button: back to the nearest place of the located position. */
    data object OnLocateClick : PositionAdjustIntent
    /** The picked place is taken as the city's position. */
    data object OnConfirmTap : PositionAdjustIntent
}

/** One-off effects of the position screen. */
sealed interface PositionAdjustEffect {
    /** The position is saved; the screen closes. */
    data object Close : PositionAdjustEffect
}

/** The map moves to this point (a picked or located place). */
data class PositionAdjustMoveEffect(val latLng: LatLng) : PositionAdjustEffect
