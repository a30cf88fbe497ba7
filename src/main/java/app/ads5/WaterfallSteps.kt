package app.ads5

import app.device.DeviceState
import app.tracking2.sendFlag
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.delay

/**
 * The cached-unit (network 20) steps of a [BidWaterfall] run; app.work.WorkHelpers holds the same
 * steps (loadAds / addCachedAds) in a merge host that is not built.
 */
object WaterfallSteps {
    /** Loads the cached units not stored yet: one at a time on a weak device, else a second apart; then waits for all. */
    suspend fun enqueueAll(w: BidWaterfall) {
        if (!w.cachedOnly) return
        val ads = ArrayList(w.sorted22Items)
        if (DeviceState.isRestricted()) {
            for (ad in ads) {
                w.latchAll = CountDownLatch(1)
                if (!requestIfNotLoaded(w, ad)) w.latchAll?.countDown()
                try { w.latchAll?.await() } catch (e: InterruptedException) { e.printStackTrace() }
            }
            return
        }
        w.latchAll = CountDownLatch(ads.size)
        for (ad in ads) {
            if (!requestIfNotLoaded(w, ad)) w.latchAll?.countDown()
            delay(1000L)
        }
        try { w.latchAll?.await() } catch (e: InterruptedException) { e.printStackTrace() }
    }

    private fun requestIfNotLoaded(w: BidWaterfall, ad: AdInfo2): Boolean {
        if (w.itemStore.getOrCreateList(w.placementId).any { it.adInfo.id == ad.id }) return false
        BidWaterfall.loadItems(w, arrayListOf(ad), 0.0, false, 6)
        return true
    }

    /** On an AppLovin install channel the cached units of [list] are kept (sorted); the run is cached-only while there are any. */
    fun submit(w: BidWaterfall, list: List<AdInfo2>) {
        val applovin = sendFlag ?: (MmkvStore.getString("data3") ?: "").contains("applovin_int").also { sendFlag = it }
        w.sorted22Items.clear()
        if (applovin) {
            w.sorted22Items.addAll(list.filter { it.type == 20 })
            if (w.sorted22Items.size > 1) w.sorted22Items.sortWith(SortKeyComparator(8) as Comparator<AdInfo2>)
        }
        w.cachedOnly = w.sorted22Items.isNotEmpty()
    }
}

/** Reads the install-channel flag once, before a plan's units are split. */
object SdkInit {
    fun ensure() {
        if (ChannelCache.isPreinstall == null) {
            val channel = MmkvStore.getString("data3") ?: ""
            ChannelCache.isPreinstall = channel.contains("onedigitalturbine_int") || channel.contains("aura_int")
        }
    }
}
