/*
 * Obtains one location fix through the fused location client of Google Play services, bounded by
 * the request's timeout, and falls back to the last cached location. The priority follows the
 * request's high-accuracy flag, and results are tagged "GMS". A second method reports whether the
 * location settings check succeeds.
 */
package app.location

import android.content.Context
import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeout

class GmsLocationProvider(
    private val context: Context,
    private val client: FusedLocationProviderClient
) : LocationProvider {

    override suspend fun fetchLocation(request: LocationRequestOptions): LocationFix? {
        // The token lets the pending current-location request be withdrawn, and the finally block
        // cancels it on every exit, including a timeout.
        val cancellationSource = CancellationTokenSource()
        try {
            return withTimeout(request.timeoutMillis) {
                val priority = if (request.highAccuracy) {
                    Priority.PRIORITY_HIGH_ACCURACY
                } else {
                    Priority.PRIORITY_BALANCED_POWER_ACCURACY
                }
                val task = client.getCurrentLocation(priority, cancellationSource.token)
                val location = task.await() as Location?

                if (location == null) {
                    // Fallback to last location
                    val lastTask = client.getLastLocation()
                    lastTask.await() as Location?
                } else {
                    location
                }?.let {
                    LocationFix(it.latitude, it.longitude, it.accuracy, it.time, "GMS")
                }
            }
        } catch (e: Exception) {
            // TimeoutCancellationException is itself a CancellationException, so it is excluded
            // here. A timeout or any other failure yields null, while cancellation of the caller
            // is rethrown.
            if (e is CancellationException && e !is TimeoutCancellationException) throw e
            return null
        } finally {
            cancellationSource.cancel()
        }
    }

    /**
     * Suspends until the settings client answers and resumes with whether the check succeeded; the
     * settings request carries no location requests.
     */
    override suspend fun isAvailable(): Boolean {
        return suspendCoroutine { continuation ->
            LocationServices.getSettingsClient(context)
                .checkLocationSettings(
                    LocationSettingsRequest.Builder()
                        .build()
                )
                .addOnCompleteListener { task -> continuation.resume(task.isSuccessful) }
        }
    }
}
