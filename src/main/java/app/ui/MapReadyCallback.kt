/*
 * Resumes the waiting coroutine with the map once it is ready; if that coroutine was already
 * cancelled, the resume is ignored.
 */
package app.ui

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class MapReadyCallback(
    private val continuation: CancellableContinuation<GoogleMap?>
) : OnMapReadyCallback {
    override fun onMapReady(it: GoogleMap) {
        continuation.resume(it)
    }
}
