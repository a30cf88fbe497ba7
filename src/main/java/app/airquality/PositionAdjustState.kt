package app.airquality

import app.base.ViewState
import com.google.android.gms.maps.model.LatLng

data class PositionAdjustVS(val isLoading: Boolean,
                                     val originLatLng: LatLng?,
                                     val adjustLatLng: LatLng?,
                                     val list: List<PlaceItem>
) : ViewState

/** The name the screen and the shared reducers use for the position-adjust state. */
typealias PositionAdjustState = PositionAdjustVS
