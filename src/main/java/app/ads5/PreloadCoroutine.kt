package app.ads5

import kotlinx.coroutines.CoroutineScope

/** The header round of a [WaterfallBidder] run beside its direct and backup rounds (LoadAdCoroutine2 mode 0). */
class PreloadCoroutine(private val owner: WaterfallBidder, private val completion: Any?, private val arity: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!owner.isReady()) owner.runRound(owner.noPriceHeader, owner.pricedHeader)
    }
}

/** One half of an [AdChannelController] run (LoadAdCoroutine2 mode 6): 0 the channel setting, 1 the entry loads. */
class PrefetchCoroutine(private val owner: AdChannelController, private val completion: Any?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 0) owner.checkDoNotApplovinChannel() else owner.checkChannelEntries()
    }
}
