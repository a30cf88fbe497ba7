/*
 * Wires the two zoom buttons, then suspends until the map fragment delivers its GoogleMap and
 * passes the map to host.onMapReady.
 */
package app.ui

import android.view.View
import app.airquality.BaseMapActivity
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.weather.forecast.dailyalert.R
import kotlinx.coroutines.suspendCancellableCoroutine

class MapSetupCoroutine(
    private val host: BaseMapActivity
) {

    suspend operator fun invoke() {
        val iv_zoom_in = host.findViewById<View>(R.id.iv_zoom_in)
        iv_zoom_in.setOnClickListener(ZoomClickListener(host, 0))
        val iv_zoom_out = host.findViewById<View>(R.id.iv_zoom_out)
        iv_zoom_out.setOnClickListener(ZoomClickListener(host, 1))

        // If the id does not resolve to a SupportMapFragment, invoke returns here with the zoom
        // buttons wired but onMapReady never called.
        val fragment = host.supportFragmentManager.findFragmentById(host.getMapLayoutId()) as?
            SupportMapFragment ?: return
        // Cancelling the calling coroutine ends this wait, and a later map callback then has no
        // effect.
        val map = suspendCancellableCoroutine<GoogleMap?> { cont ->
            fragment.getMapAsync(
                MapReadyCallback(cont)
            )
        }

        if (map != null) {
            host.onMapReady(map)
        }
    }
}
