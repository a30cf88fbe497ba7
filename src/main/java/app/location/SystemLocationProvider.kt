/*
 * Obtains one location fix from the platform LocationManager, choosing GPS for high-accuracy
 * requests and the network provider otherwise, bounded by the request's timeout. Only a timeout or
 * a failure falls back to that provider's last known location. Availability means that location is
 * enabled on the device.
 */
package app.location

import android.content.Context
import android.location.LocationManager
import android.os.CancellationSignal
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

class SystemLocationProvider(
    private val context: Context,
    private val locationManager: LocationManager
) : LocationProvider {

    override suspend fun fetchLocation(request: LocationRequestOptions): LocationFix? {
        val provider = when {
            request.highAccuracy -> LocationManager.GPS_PROVIDER
            else -> LocationManager.NETWORK_PROVIDER
        }

        val cancellationSignal = CancellationSignal()
        val timeMs = request.timeoutMillis
        val mainExecutor = ContextCompat.getMainExecutor(context)

        try {
            return withTimeout(timeMs) {
                val resumed = Ref.BooleanRef()
                // Suspends until the callback resumes it on the main executor. A null delivery is
                // returned as null at once, without the last-known fallback.
                suspendCancellableCoroutine<LocationFix?> { continuation ->
                    LocationManagerCompat.getCurrentLocation(
                        locationManager,
                        provider,
                        cancellationSignal,
                        mainExecutor,
                        SingleLocationCallback(resumed, continuation)
                    )
                }
            }
        } catch (e: Exception) {
            // Withdraws the pending platform request. Caller cancellation is then rethrown, while
            // a timeout or other failure falls through to the last known location.
            cancellationSignal.cancel()
            if (e is CancellationException && e !is TimeoutCancellationException) throw e
        }

        return locationManager.getLastKnownLocation(provider)?.let {
            LocationFix(it.latitude, it.longitude, it.accuracy, it.time, "SYSTEM")
        }
    }

    override suspend fun isAvailable(): Boolean {
        return LocationManagerCompat.isLocationEnabled(locationManager)
    }
}
