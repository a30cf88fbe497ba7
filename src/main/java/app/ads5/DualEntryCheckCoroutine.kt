package app.ads5

import app.ads5.AdInfo2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

// Starts both entry checks in parallel; the result is the second check's, or null without a second entry.
suspend fun CoroutineScope.dualEntryCheck(
    firstEntry: AdInfo2?,
    secondEntry: AdInfo2?,
    owner: AuctionController,
    threshold: Double
): Boolean? {
    val first = firstEntry?.let { async { bidLoadCoroutine2(owner, threshold, it) } }
    val second = secondEntry?.let { async { scheduledRequestCoroutine(owner, threshold, it) } }
    // Awaited so the first check finishes, and any exception it throws surfaces, before returning;
    // its value is dropped.
    first?.await()
    return second?.await()
}
