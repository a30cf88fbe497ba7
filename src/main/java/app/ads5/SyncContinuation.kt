/*
 * Runs BidAdLoader's waterfall load for the owner, passing the forced flag.
 */
package app.ads5

class SyncContinuation(private val owner: BidAdLoader, private val forced: Boolean) {
    suspend operator fun invoke() {
        BidAdLoader.loadWaterfall(owner, forced)
    }
}
