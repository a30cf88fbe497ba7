package app.ads5

import kotlinx.coroutines.CompletableDeferred

/** A requested ad unit; it completes ([cancelled] is itself) when its request has an outcome. */
class PendingAd(val adId: String) : CompletableDeferred<Unit> by CompletableDeferred() {
    val cancelled: CompletableDeferred<Unit> get() = this
}
