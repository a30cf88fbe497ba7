package earthquake

import app.model2.Earthquake
import maputils.animateCameraTo
import com.google.android.gms.maps.model.LatLng
import com.lorlerio.dailyalert.ui.earthquake.EarthquakeActivity
import kotlinx.coroutines.delay

/** Moves the map camera to [eq] at zoom 5 after a short delay; a missing coordinate counts as 0. */
internal suspend fun EarthquakeActivity.moveMapCamera(eq: Earthquake) {
    // Short pause before the camera animation starts.
    delay(100)
    // Either null coordinate falls back to 0.0, so the camera lands on the equator or the prime
    // meridian.
    val latLng = LatLng(eq.lat ?: 0.0, eq.lon ?: 0.0)
    map?.animateCameraTo(latLng, 5f)
}
