package app.ads5

import kotlinx.coroutines.CompletableDeferred

/** A requested ad unit; [cancelled] completes when its request has an outcome. */
class PendingAd(val adId: String) {
    val cancelled = CompletableDeferred<Unit>()
}
