/*
 * Runs one ad-loading waterfall for a placement: `onResults` sorts incoming `AdInfo2` items into
 * per-network-type groups, and `execute` loads those groups in a fixed order through `loadItems`,
 * then waits until they finish. Two latches coordinate the work: `latchAll` counts down once per
 * group that finishes or is skipped, and `latchOne` lets the bidding groups wait for an early
 * result before they are priced. Bidding groups get their price from `calcPrice`, which reads
 * prices already in `itemStore` and in `BidPriceCache`. `isReady` decides from the counts in
 * `itemStore` whether enough has loaded, and `notifyTopon` with `notifyC2S` report a
 * client-to-server bid result.
 */
package app.ads5

import ads.mediator.AdManager
import app.ads.bidding.BidRequestTracker
import app.ads5.AdInfo2
import app.ads5.BidContext
import app.ads5.ChannelCache
import app.database.DatabaseCallback
import app.device.DeviceState
import app.ads5.WaterfallSteps as WorkHelpers
import com.mitavio.sdk.api.toponCustom.ToponNotify
import com.mitavio.sdk.api.toponCustom.ToponStrategy1Notify
import com.mitavio.sdk.api.tradplusCustom.TradplusBidNotify
import java.util.Timer
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.random.Random

/**
 * Per-type groups are rebuilt on each `onResults` call and read by `execute`, so `onResults` must
 * run first for `execute` to find anything to load.
 */
class BidWaterfall(ctx: BidContext, config: BidAdLoader) : DatabaseCallback(ctx.settings) {

    val placementId: String = config.placementId
    val itemStore: AdManager = config.manager
    @JvmField
    val config: BidAdLoader = config

    /** The Java callers read [config] both as a field and through this getter. */
    fun getConfig(): BidAdLoader = config
    /**
     * Alias of `config`, so both names refer to one loader instance.
     */
    val callbacks: BidAdLoader get() = config

    /**
     * Type 6, 11 and 14 items with direct loading, which `execute` passes to
     * `EventLoader.loadEvents` to build `bidItems`.
     */
    val directItems = ArrayList<AdInfo2>()

    /**
     * Type 60 items with `loadMode` 1, each given a fresh random `requestId` in `onResults`.
     */
    val type60Items = ArrayList<AdInfo2>()

    val type4Items = ArrayList<AdInfo2>()
    val type6Items = ArrayList<AdInfo2>()
    val pendingItems = ArrayList<AdData>()
    var bidItems: MutableList<AdInfo2> = ArrayList()
    var finalItems: MutableList<AdInfo2> = ArrayList()

    val type26Items = ArrayList<AdInfo2>()
    val type26Secondary = ArrayList<AdInfo2>()

    val type22Items = ArrayList<AdInfo2>()
    val type22Extra = ArrayList<AdInfo2>()
    val type22Fallback = ArrayList<AdInfo2>()
    val sorted22Items = ArrayList<AdInfo2>()

    /**
     * Target count of non-backup entries; `hasEnoughSameType` and `isReady` compare store counts
     * against it.
     */
    val maxCount: Int = ctx.maxCount

    /**
     * Reset to 0.0 by `execute`; `calcPrice` uses it as a lower bound and `notifyC2S` scales it
     * when no price is known.
     */
    var floorPrice: Double = 0.0
    var c2sNotify: ToponNotify? = null
    /**
     * Price of the first bid item from the latest `execute`, reported by `notifyC2S` when it beats
     * the cached price.
     */
    var bidPrice: Double = 0.0

    var hasType4Items: Boolean = false
    var hasPrimaryType4: Boolean = false
    var hasType6Items: Boolean = false
    var hasType26Items: Boolean = false
    var hasType22Items: Boolean = false
    /**
     * When set, `execute` stops early if any non-backup entry is cached, and `isReady` only
     * compares type 20 entries with `sorted22Items`.
     */
    var cachedOnly: Boolean = false
    /**
     * Released by `releaseLoaded`; the bidding groups wait on it for up to nine seconds.
     */
    var latchOne: CountDownLatch? = null
    /**
     * Released by `releaseAll`; `execute` blocks on it until every launched group is done.
     */
    var latchAll: CountDownLatch? = null

    var timeoutTimer: Timer? = null

    companion object {
        /**
         * Starts one adapter for the first item of a group, or releases the latches at once when
         * there is nothing to load. Flag 0x2 forces the price to -1 and flag 0x4 disables
         * `releaseWhenDone`. With flags 6, both apply. With flags 2 and `releaseWhenDone` true,
         * the price becomes -1 and `latchOne` is still released on an early exit.
         */
        fun loadItems(waterfall: BidWaterfall, items: List<AdInfo2>?, price: Double, releaseWhenDone: Boolean, flags: Int) {
            var price = price
            var releaseWhenDone = releaseWhenDone
            if (flags and 0x2 != 0) price = -1.0
            if (flags and 0x4 != 0) releaseWhenDone = false

            // An empty or null list, or an inactive config, skips the load but still counts
            // `latchAll` down, so the waits in `execute` cannot stall on that group.
            if (items != null && !items.isEmpty() && waterfall.config.active) {
                val first = items[0]
                val type = first.networkType
                var typeCount = 0

                if (type != 11 && type != 60) {
                    // For types other than 11 and 60, a group is skipped once the store already
                    // holds enough entries of the same type and backup flag.
                    if (waterfall.hasEnoughSameType(first)) {
                        waterfall.releaseAll()
                        if (releaseWhenDone) waterfall.releaseLoaded()
                        return
                    }
                } else {
                    // For types 11 and 60, a cheap item is skipped only when its price is at or
                    // below the stored entry's price (0.01 when none) and enough entries are
                    // stored. For example, a stored price of 0.5 skips a first item priced 0.4
                    // when enough entries exist, but not one priced 0.6.
                    val entry = waterfall.itemStore.findValid(type, waterfall.placementId)
                    val threshold = entry?.adInfo?.price ?: 0.01
                    if (first.price <= threshold && waterfall.hasEnoughSameType(first)) {
                        waterfall.releaseAll()
                        return
                    }
                    for (ad in waterfall.itemStore.getOrCreateList(waterfall.placementId)) {
                        if (ad.adInfo.networkType == type) typeCount++
                    }
                    // Hard cap: twelve or more stored entries of this type skip the group whatever
                    // its price.
                    if (typeCount >= 12) {
                        waterfall.releaseAll()
                        return
                    }
                }

                // Only bidding items carry a price into the adapter; non-bidding ones always get
                // -1.
                val finalPrice = if (first.isBidding) price else -1.0
                waterfall.config.createAdapter(first, finalPrice, BidRequestTracker(waterfall, items)).start()
                return
            }

            waterfall.releaseAll()
            if (releaseWhenDone) {
                waterfall.releaseLoaded()
            }
        }

        /**
         * Cancels the pending timeout, then reports a price from the first available source. For
         * example, with one available entry priced 2.0 and `bidPrice` 3.0, it reports 3.0. With
         * nothing cached, no bid and a floor of 1.0, it reports between 0.85 and 0.95.
         */
        fun notifyC2S(waterfall: BidWaterfall) {
            waterfall.timeoutTimer?.cancel()
            waterfall.timeoutTimer = null

            if (waterfall.c2sNotify == null) return

            try {
                val items = waterfall.itemStore.getOrCreateList(waterfall.placementId)
                // Takes the higher of the first cached entry's price and `bidPrice`.
                if (waterfall.countAvailable() >= 1) {
                    val itemPrice = items[0].adInfo.price
                    val reportPrice = waterfall.bidPrice
                    val finalPrice = if (reportPrice > itemPrice) reportPrice else itemPrice
                    waterfall.c2sNotify?.onC2SSuccess(finalPrice)
                } else if (waterfall.bidPrice > 0.0) {
                    waterfall.c2sNotify?.onC2SSuccess(waterfall.bidPrice)
                } else if (waterfall.floorPrice > 0.0) {
                    val factor = Random.nextDouble(0.85, 0.95)
                    waterfall.c2sNotify?.onC2SSuccess(waterfall.floorPrice * factor)
                } else {
                    waterfall.c2sNotify?.onC2SFailed()
                }
            } catch (_: Throwable) {
                // Errors while reporting are ignored
            }
        }
    }

    override suspend fun execute() {
        val context = SdkGlobals.getAppContext()
        WorkHelpers.enqueueAll(this)

        // In cached-only mode, one available entry is enough, and no loading is done.
        if (cachedOnly) {
            if (countAvailable() != 0) {
                return
            }
        }

        // Eight matches the eight `loadItems` calls that come before the later `latchAll.await()`:
        // one for the primary type4 group (either the early or the bidding call, never both), then
        // type26, type22, bid items, type22 bidding, type26 secondary, type6 and type22 fallback.
        latchAll = CountDownLatch(8)
        latchOne = CountDownLatch(1)

        // Primary type4
        val primaryType4 = ArrayList<AdInfo2>()
        if (type4Items.size >= 1) primaryType4.add(type4Items[0])

        // Secondary type4
        val secondaryType4 = ArrayList<AdInfo2>()
        if (type4Items.size >= 2) secondaryType4.add(type4Items[1])

        // A non-bidding or absent primary type4 is loaded now without a price. A bidding one is
        // deferred until other results can set its price.
        if (primaryType4.isEmpty() || !primaryType4[0].isBidding) {
            loadItems(this, primaryType4, 0.0, false, 6)
        }

        floorPrice = 0.0

        // Type26
        val firstType26 = if (!type26Items.isEmpty()) type26Items[0] else null
        // Flags 2 keep `releaseWhenDone` true, so when this group is skipped it also releases
        // `latchOne` for the waiting bidding groups.
        loadItems(this, type26Items, 0.0, true, 2)

        // Type22
        loadItems(this, type22Items, 0.0, false, 6)

        // Bid items
        bidPrice = 0.0
        val finalType = 0
        bidItems = EventLoader.loadEvents(context, directItems, finalType).toMutableList()
        loadItems(this, bidItems, 0.0, false, 6)
        if (!bidItems.isEmpty()) {
            // The first event's price becomes the reference for `notifyC2S`.
            bidPrice = bidItems[0].price
        }

        // Bidding primary type4, priced after the other results
        if (primaryType4.isNotEmpty() && primaryType4[0].isBidding) {
            val entry = BidPriceCache.get(primaryType4[0].unitId)
            val cachedPrice = entry?.defaultPrice() ?: 0.01

            // 0.01 is the fallback when the cache has no default price. In that case the bidding
            // load waits for `latchOne`; otherwise it releases `latchOne` at once, so the type22
            // bidding wait below also returns immediately.
            if (cachedPrice == 0.01) {
                try {
                    latchOne?.await(9L, TimeUnit.SECONDS)
                    // Drains whatever count is left after a timeout, so every later `await` on
                    // `latchOne` returns without blocking.
                    while (true) {
                        val count = latchOne?.count ?: break
                        if (count <= 0) break
                        latchOne?.countDown()
                    }
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            } else {
                releaseLoaded()
            }
            // Flags 4 keep the computed price but stop this call from releasing `latchOne`.
            loadItems(this, primaryType4, calcPrice(primaryType4, bidItems, floorPrice, firstType26), false, 4)
        }

        // Bidding type22, priced after the other results
        val secondType22Price = if (!type22Extra.isEmpty()) {
            try {
                latchOne?.await(9L, TimeUnit.SECONDS)
                while (true) {
                    val count = latchOne?.count ?: break
                    if (count <= 0) break
                    latchOne?.countDown()
                }
                calcPrice(type22Extra, bidItems, floorPrice, firstType26)
            } catch (e: InterruptedException) {
                e.printStackTrace()
                0.0
            }
        } else {
            0.0
        }
        loadItems(this, type22Extra, secondType22Price, false, 4)

        // Type26 secondary
        loadItems(this, type26Secondary, 0.0, false, 6)

        // Type6
        loadItems(this, type6Items, 0.0, false, 6)

        // Type22 fallback
        loadItems(this, type22Fallback, 0.0, false, 6)

        try {
            // No timeout here: `execute` blocks until every launched group counts `latchAll` down.
            latchAll?.await()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }

        // Retry with a single type4 item when nothing is available
        if (countAvailable() != 0) return

        // Retries with the second type4 item, or with a bidding first one, at the minimum price
        // 0.01, using a fresh single-count latch.
        if (type4Items.size >= 2) {
            secondaryType4.clear()
            secondaryType4.add(type4Items[1])
            latchAll = CountDownLatch(1)
            loadItems(this, secondaryType4, 0.01, false, 4)
            try { latchAll?.await() } catch (e: InterruptedException) { e.printStackTrace() }
        } else if (type4Items.size >= 1 && type4Items[0].isBidding) {
            primaryType4.clear()
            primaryType4.add(type4Items[0])
            latchAll = CountDownLatch(1)
            loadItems(this, primaryType4, 0.01, false, 4)
            try { latchAll?.await() } catch (e: InterruptedException) { e.printStackTrace() }
        }

        // Type60
        if (type60Items.isEmpty() || countAvailable() != 0) return

        latchAll = CountDownLatch(1)
        finalItems = EventLoader.loadEvents(context, type60Items, finalType).toMutableList()
        loadItems(this, finalItems, 0.0, false, 6)

        try { latchAll?.await() } catch (e: InterruptedException) { e.printStackTrace() }
    }

    /**
     * Keeps the notify object and replaces any pending timer with one that runs `ViewCaptureTask`
     * once after 9000 ms.
     */
    override fun notifyTopon(notify: ToponNotify) {
        c2sNotify = notify
        timeoutTimer?.cancel()
        timeoutTimer = null
        val timer = Timer()
        timeoutTimer = timer
        timer.schedule(ViewCaptureTask(this, 0), 9000L)
    }

    override fun notifyToponStrategy(notify: ToponStrategy1Notify) {}
    override fun notifyTradplus(notify: TradplusBidNotify) {}

    @Synchronized
    override fun onResults(list: ArrayList<AdInfo2>) {
        SdkInit.ensure()
        bidItems.clear()
        finalItems.clear()
        pendingItems.clear()
        directItems.clear()
        type60Items.clear()
        type4Items.clear()
        type6Items.clear()
        type26Items.clear()
        type26Secondary.clear()
        type22Items.clear()
        type22Extra.clear()
        type22Fallback.clear()
        hasType22Items = false
        hasType6Items = false
        hasType26Items = false
        hasType4Items = false
        hasPrimaryType4 = false

        // Split type26 items by backup and alternate flags
        var alternate26: ArrayList<AdInfo2>? = null
        var regular26: ArrayList<AdInfo2>? = null
        var alternateBackup26: ArrayList<AdInfo2>? = null
        var backup26: ArrayList<AdInfo2>? = null
        // Type 26 items fall into four buckets by backup and alternate flags. Backup items go to
        // `type26Secondary`, the others to `type26Items`.
        for (item in list) {
            if (item.networkType != 26) continue
            if (item.isBackup) {
                if (item.isAlternate) {
                    if (alternateBackup26 == null) alternateBackup26 = ArrayList()
                    alternateBackup26.add(item)
                } else {
                    if (backup26 == null) backup26 = ArrayList()
                    backup26.add(item)
                }
            } else {
                if (item.isAlternate) {
                    if (alternate26 == null) alternate26 = ArrayList()
                    alternate26.add(item)
                } else {
                    if (regular26 == null) regular26 = ArrayList()
                    regular26.add(item)
                }
            }
        }
        type26Items.clear()
        // The alternate bucket wins only when the feature flag is on and the bucket is non-empty;
        // otherwise the regular bucket is used, which may leave the group empty.
        if (FeatureFlags.useAlternateUnits() && alternate26 != null && alternate26.isNotEmpty()) {
            type26Items.addAll(alternate26)
        } else if (regular26 != null) {
            type26Items.addAll(regular26)
        }
        // Only the primary type26 group sets the flag; secondary items alone do not make `isReady`
        // wait for type26.
        if (type26Items.isNotEmpty()) {
            hasType26Items = true
        }
        type26Secondary.clear()
        if (FeatureFlags.useAlternateUnits() && alternateBackup26 != null && alternateBackup26.isNotEmpty()) {
            type26Secondary.addAll(alternateBackup26)
        } else if (backup26 != null) {
            type26Secondary.addAll(backup26)
        }

        // Split type22 items by bidding and alternate flags
        var alternate22: ArrayList<AdInfo2>? = null
        var regular22: ArrayList<AdInfo2>? = null
        var alternateBidding22: ArrayList<AdInfo2>? = null
        var bidding22: ArrayList<AdInfo2>? = null
        // Type 22 items split the same way, but by the bidding flag: non-bidding ones go to
        // `type22Items`, bidding ones to `type22Extra`.
        for (item in list) {
            if (item.networkType != 22) continue
            if (item.isBidding) {
                if (item.isAlternate) {
                    if (alternateBidding22 == null) alternateBidding22 = ArrayList()
                    alternateBidding22.add(item)
                } else {
                    if (bidding22 == null) bidding22 = ArrayList()
                    bidding22.add(item)
                }
            } else {
                if (item.isAlternate) {
                    if (alternate22 == null) alternate22 = ArrayList()
                    alternate22.add(item)
                } else {
                    if (regular22 == null) regular22 = ArrayList()
                    regular22.add(item)
                }
            }
        }
        type22Items.clear()
        if (FeatureFlags.useAlternateUnits() && alternate22 != null && alternate22.isNotEmpty()) {
            type22Items.addAll(alternate22)
        } else if (regular22 != null) {
            type22Items.addAll(regular22)
        }
        type22Extra.clear()
        if (FeatureFlags.useAlternateUnits() && alternateBidding22 != null && alternateBidding22.isNotEmpty()) {
            type22Extra.addAll(alternateBidding22)
        } else if (bidding22 != null) {
            type22Extra.addAll(bidding22)
        }
        if (!type22Items.isEmpty() || !type22Extra.isEmpty()) {
            hasType22Items = true
        }

        val restricted = DeviceState.isRestricted()
        for (item in list) {
            when (item.networkType) {
                4 -> {
                    type4Items.add(item)
                    if (item.isPrimary) {
                        hasPrimaryType4 = true
                    }
                    hasType4Items = true
                }
                // Type 6 items are used when `restrictMode` is 0 or the device is not restricted.
                // `loadMode` 1 sends them to the event path, and the rest to `type6Items`.
                6 -> if (SdkGlobals.restrictMode == 0 || !restricted) {
                    if (item.loadMode == 1) {
                        directItems.add(item)
                    } else {
                        type6Items.add(item)
                        hasType6Items = true
                    }
                }
                11 -> {
                    // An explicit switch setting decides type 11. Otherwise it is enabled unless
                    // the stored channel matches either of two channel markers, and that result is
                    // cached in `ChannelCache` after the first check.
                    val enabled = if (NetworkSwitch.isConfigured()) {
                        NetworkSwitch.isEnabled()
                    } else {
                        // Cached check of the install channel
                        val preinstalled = ChannelCache.isPreinstall ?: run {
                            val channel = LocalStore.get("data3") ?: ""
                            val matched = channel.contains("onedigitalturbine_int", false) ||
                                channel.contains("aura_int", false)
                            ChannelCache.isPreinstall = matched
                            matched
                        }
                        !preinstalled
                    }
                    if (enabled) {
                        directItems.add(item)
                    }
                }
                // Types 14 and 60 are kept only with `loadMode` 1; any other network type is
                // ignored here.
                14 -> if (item.loadMode == 1) {
                    directItems.add(item)
                }
                60 -> if (item.loadMode == 1) {
                    item.requestId = UUID.randomUUID().toString()
                    type60Items.add(item)
                }
            }
        }
        WorkHelpers.submit(this, list)
    }

    override fun isReady(): Boolean {
        if (cachedOnly) {
            // Cached-only readiness: the count of type 20 entries must reach the size of
            // `sorted22Items`.
            val snapshot = itemStore.getOrCreateList(placementId)
            var cachedCount = 0
            for (item in snapshot) {
                if (item.adInfo.networkType == 20) {
                    cachedCount++
                    if (cachedCount < 0) {  // overflow check
                        throw ArithmeticException("Count overflow has happened.")
                    }
                }
            }
            return cachedCount >= sorted22Items.size
        }

        var type4Cached = 0
        var type6Cached = 0
        var type11Cached = 0
        var type22Cached = 0
        var type60Cached = 0
        var type26Cached = 0

        // Counts stored entries per network type; backup type26 entries are not counted.
        for (item in itemStore.getOrCreateList(placementId)) {
            when (item.adInfo.networkType) {
                4 -> type4Cached++
                6 -> type6Cached++
                11 -> type11Cached++
                22 -> type22Cached++
                60 -> type60Cached++
                26 -> if (!item.adInfo.isBackup) type26Cached++
            }
        }

        val limit = maxCount
        // Types 11 and 60 count as ready when the latest event lists hold none of that type, or
        // when the store reaches the target count.
        val type11Ready = bidItems.none { it.networkType == 11 } || type11Cached >= limit
        val type60Ready = finalItems.none { it.networkType == 60 } || type60Cached >= limit

        var type4Ready = true
        if (hasType4Items) {
            type4Ready = type4Cached >= limit
            // A primary type4 item lowers the type4 requirement to a single stored entry.
            if (hasPrimaryType4) type4Ready = type4Cached >= 1
        }
        val type6Ready = !hasType6Items || type6Cached >= limit
        // When `maxCount` is at least 1, one stored type26 entry is enough.
        val type26Ready = !hasType26Items || type26Cached >= limit || type26Cached >= 1
        val type22Ready = !hasType22Items || type22Cached >= 1

        // With only grouped types in play, readiness follows the groups in use. For example, with
        // type4 and type22 enabled, a ready type22 alone is enough; with type4, type22 and type26
        // all enabled, all three must be ready.
        if (hasPrimaryType4) {
            if (finalItems.isEmpty() && bidItems.isEmpty() && !hasType6Items) {
                // Among the groups in use: any one ready for one or two groups, all ready for three
                val enabled = listOf(hasType4Items, hasType22Items, hasType26Items)
                val ready = listOf(type4Ready, type22Ready, type26Ready)
                val indices = enabled.mapIndexedNotNull { index, flag -> if (flag) index else null }
                return when (indices.size) {
                    1, 2 -> indices.any { ready[it] }
                    3 -> indices.all { ready[it] }
                    else -> false
                }
            }
        } else if (finalItems.isEmpty() && bidItems.isEmpty() && !hasType4Items && !hasType6Items) {
            if (hasType22Items && !hasType26Items) return type22Ready
            if (!hasType22Items && hasType26Items) return type26Ready
            if (hasType22Items && hasType26Items) return type22Ready && type26Ready
        }

        // Default case: every group must be ready and the non-backup total must reach `maxCount`.
        return type4Ready && type11Ready && type60Ready && type6Ready &&
            type26Ready && type22Ready && countAvailable() >= limit
    }

    override fun isActive(): Boolean = false

    @Synchronized
    fun calcPrice(items: ArrayList<AdInfo2>, extraItems: MutableList<AdInfo2>, floor: Double, type26Item: AdInfo2?): Double {
        var price: Double
        if (!items.isEmpty()) {
            val lowEntry = itemStore.findReady(placementId)
            val lowPrice = lowEntry?.adInfo?.price ?: 0.01
            // A stored price above 0.01 keeps the entry's own rate only for type 26 subtype 4 and
            // for type 11; everything else uses 1.1.
            val lowRate: Double = if (lowPrice > 0.01) {
                when {
                    lowEntry != null && lowEntry.adInfo.networkType == 26 && lowEntry.adInfo.subType == 4 -> lowEntry.adInfo.priceRate
                    lowEntry != null && lowEntry.adInfo.networkType == 11 -> lowEntry.adInfo.priceRate
                    else -> 1.1
                }
            } else {
                1.1
            }

            var highPrice = lowPrice
            var highRate = lowRate
            if (extraItems.isNotEmpty() && extraItems[0].price > lowPrice) {
                highPrice = extraItems[0].price
                highRate = extraItems[0].priceRate
            }

            var finalPrice: Double
            var finalRate: Double
            // A floor above the best known price wins, using the type26 item's rate or 1.1.
            if (floor > highPrice) {
                finalPrice = floor
                finalRate = type26Item?.priceRate ?: 1.1
            } else {
                finalPrice = highPrice
                finalRate = highRate
            }

            if (finalPrice > 0.01) {
                finalPrice *= finalRate
            }

            // A usable price is raised to the cached minimum for the unit. With no usable price,
            // the cached default is used instead, or 0.01 when none exists.
            if (finalPrice > 0.01) {
                val cacheEntry = BidPriceCache.get(items[0].unitId)
                val cachedPrice = cacheEntry?.minPrice() ?: 0.01
                if (cachedPrice > finalPrice) {
                    finalPrice = cachedPrice
                }
            } else {
                val cacheEntry = BidPriceCache.get(items[0].unitId)
                finalPrice = cacheEntry?.defaultPrice() ?: 0.01
            }
            price = finalPrice
        } else {
            price = 0.01
        }
        return if (price < 0.01) 0.01 else price
    }

    /**
     * True only for a primary type4 item of ad format 5, 4 or 2, and only when the store already
     * holds at least one type4 entry.
     */
    fun hasBidderPriority(item: AdInfo2?): Boolean {
        if (item == null) return false
        if (item.networkType != 4 || !item.isPrimary) return false
        val adType = item.adFormat
        if (adType != 5 && adType != 4 && adType != 2) return false

        val manager = itemStore
        val all = manager.getOrCreateList(placementId)
        if (all.isEmpty()) return false
        return all.any { it.adInfo.networkType == 4 }
    }

    /**
     * Counts stored entries with the same network type and the same backup flag. For example, with
     * `maxCount` 2, one stored type22 entry is enough, but a type6 item needs two.
     */
    fun hasEnoughSameType(item: AdInfo2): Boolean {
        val manager = itemStore
        val all = manager.getOrCreateList(placementId)
        var count = 0
        val type = item.networkType
        for (ad in all) {
            if (ad.adInfo.networkType != type) continue
            if (ad.adInfo.isBackup == item.isBackup) count++
        }

        val required = when (type) {
            22, 26 -> 1
            else -> maxCount
        }

        return count >= required
    }

    /**
     * Stored entries minus the backup ones; 0 for an empty store.
     */
    fun countAvailable(): Int {
        val all = itemStore.getOrCreateList(placementId)
        var available = all.size
        for (ad in all) {
            if (ad.adInfo.isBackup) {
                available--
            }
        }
        return available
    }

    fun releaseLoaded() {
        // Counting down a latch already at zero has no effect, so extra calls are harmless.
        latchOne?.countDown()
    }

    fun releaseAll() {
        latchAll?.countDown()
    }
}
