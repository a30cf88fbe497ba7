package app.ads5

import app.database.DatabaseCallback
import com.mitavio.sdk.api.toponCustom.ToponNotify
import com.mitavio.sdk.api.toponCustom.ToponStrategy1Notify
import com.mitavio.sdk.api.tradplusCustom.TradplusBidNotify
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Auction strategy 3 (see BidAdLoader): one TradPlus unit (22) and one primary unit, each loaded
 * while the placement holds none of its kind; one unit type fills at most maxSameType slots.
 */
class AdChannelController(val config: BidContext, @JvmField val channel: BidAdLoader) : DatabaseCallback(config.e) {
    val placementId: String = channel.placementId
    val storeKey: String get() = placementId
    val loader: BidAdLoader get() = channel
    val callbacks: BidAdLoader get() = channel
    val adManager = channel.manager
    val entryStore = channel.manager
    var bannerEntry: AdInfo2? = null
    var primaryEntry: AdInfo2? = null
    val maxSameType: Int get() = config.maxCount

    override fun notifyTopon(notify: ToponNotify) {}

    override fun notifyToponStrategy(notify: ToponStrategy1Notify) {}

    override fun notifyTradplus(notify: TradplusBidNotify) {}

    @Synchronized
    override fun onResults(calls: ArrayList<AdInfo2>) {
        val results: List<AdInfo2> = calls
        bannerEntry = results.firstOrNull { it.code == 22 }
        primaryEntry = results.firstOrNull { it.code != 22 }
    }

    fun loadedCount(): Int = adManager.getOrCreateList(placementId).size

    override fun isReady(): Boolean = loadedCount() >= config.maxCount

    override fun isActive(): Boolean = !isReady()

    override suspend fun execute(): Any? {
        checkDoNotApplovinChannel()
        checkChannelEntries()
        return Unit
    }

    /** Loads [item] at [price] and waits at most [timeoutMs] for the outcome (false on timeout). */
    suspend fun loadEntry(item: AdInfo2, price: Double, timeoutMs: Long): Boolean =
        withTimeoutOrNull(timeoutMs) { CacheLimitCoroutine(this@AdChannelController, item, price).execute() } ?: false

    /**
     * Install channels listed (comma-separated) in the stored setting [key] load no ad here: on
     * such a channel ("data3") both entries are dropped.
     */
    fun applyChannelSetting(key: String) {
        val installChannel = MmkvStore.getString("data3").orEmpty()
        val listed = MmkvStore.getString(key).orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }
        if (installChannel.isNotEmpty() && listed.any { installChannel.contains(it) }) {
            bannerEntry = null
            primaryEntry = null
        }
    }
}
