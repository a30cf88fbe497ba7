package app.ads5

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import strategy.StrategyAdapter

/** Outcome of one main unit load of AuctionManager: [state] counts it, the first outcome resumes the caller. */
class LoadResultCallback(
    owner: AuctionManager,
    private val resumed: Ref.BooleanRef,
    private val state: LoadState,
    adInfo: AdInfo2,
    loader: Ref.ObjectRef<AdData>,
    private val continuation: Continuation<Unit>
) : StrategyAdapter(owner, 5) {
    override fun onAdReady(ad: OmSession, info: AdInfo2, a: Int, name: String) {
        super.onAdReady(ad, info, a, name)
        finish(false)
    }

    override fun onAdRewarded(ad: OmSession, info: AdInfo2) {
        super.onAdRewarded(ad, info)
        finish(true)
    }

    private fun finish(loaded: Boolean) {
        if (resumed.element) return
        resumed.element = true
        if (loaded) state.loaded++ else state.failed++
        continuation.resume(Unit)
    }
}

/** Load outcomes of one unit request. */
class LoadState(@JvmField var loaded: Int) {
    @JvmField var failed: Int = 0
}
