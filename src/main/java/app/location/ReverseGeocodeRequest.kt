/*
 * Builds a fix for the given coordinates, stamped with the current time and the tag "Manual". It
 * fills the fix's place names from the first reverse-geocoded address when one is found.
 */
package app.location

import android.location.Address
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun reverseGeocodeRequest(latitude: Double, longitude: Double): LocationFix {
    val base = LocationFix(
        latitude = latitude,
        longitude = longitude,
        accuracy = 0.0f,
        timeMillis = System.currentTimeMillis(),
        providerTag = "Manual"
    )
    try {
        // The lookup runs on the IO dispatcher; its result is read as a nullable list, and only
        // the first element is used.
        val awaitedAddresses = withContext(
            Dispatchers.IO,
            GeocodeCoroutine(null, latitude, longitude, null)
        )
        val addresses = awaitedAddresses as List<*>?
        val address = addresses?.let { it.firstOrNull() as Address? }

        if (address != null) {
            val countryCode = address.countryCode
            val subAdmin = address.subAdminArea
            base.adminArea = address.adminArea
            base.locality = address.locality
            base.subLocality = address.subLocality

            return base
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return base
}

/** The fix at [latitude], [longitude] with its place names. */
suspend fun fetchReverseGeocode(latitude: Double, longitude: Double): LocationFix = reverseGeocodeRequest(latitude, longitude)
