package app.airquality

import app.base.ViewState
import com.google.android.gms.maps.model.LatLng

internal data class PositionAdjustVS(val isLoading: Boolean,
                                     val originLatLng: LatLng?,
                                     val adjustLatLng: LatLng?,
                                     val list: List<PlaceItem>
) : ViewState
