/*
 * Adapts the androidx Consumer callback used for single location requests: it turns the delivered
 * platform Location into a fix tagged "SYSTEM" and resumes the waiting coroutine.
 */
package app.location

import android.location.Location
import androidx.core.util.Consumer
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

// Resumes the continuation with the first delivered location only.
class SingleLocationCallback(
    private val resumed: Ref.BooleanRef,
    private val continuation: CancellableContinuation<LocationFix?>
): Consumer<Location?> {
    override fun accept(loc: Location?) {
        // The shared flag stops a second delivery from resuming the continuation again, which
        // would throw. A null location resumes the coroutine with null.
        if (!resumed.element) {
            resumed.element = true
            val fix = loc?.let {
                LocationFix(
                    latitude = it.latitude,
                    longitude = it.longitude,
                    accuracy = it.accuracy,
                    timeMillis = it.time,
                    providerTag = "SYSTEM"
                )
            }
            continuation.resume(fix)
        }
    }
}
