package bannerads

import app.ads5.AdData

/**
 * What a scene show returns: the ad session that was shown, or null when nothing could be shown,
 * and the format ([kind] 0 banner, 1 native).
 */
class AdShowResult(val loader: AdData?, val kind: Int) : RefreshHandle {
    /** Stops the session's pending poll, so the shown ad is no longer refreshed. */
    override fun cancel() {
        loader?.cancelPoll()
    }

    /** Releases the shown ad when its host goes away. */
    fun destroy() {
        cancel()
        loader?.release()
    }
}
