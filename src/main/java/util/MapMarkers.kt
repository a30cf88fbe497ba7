package util

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

/** Puts the current-location marker ([sizePx] wide) at [position]. */
fun GoogleMap.addLocationMarker(position: LatLng, sizePx: Int): Marker? = app.util2.addLocationMarker(this, position, sizePx)

/** Animates the camera to [position] at [zoom]; nothing without a map. */
fun GoogleMap?.animateCameraTo(position: LatLng, zoom: Float) = app.util2.animateCameraTo(this, position, zoom)
