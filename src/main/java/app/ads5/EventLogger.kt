/*
 * Sends ad test events through logAdTest, each as an event name plus string pairs keyed "a", "b",
 * "c" or "d". Each logging method first reads the lazily built ConsentStatus and returns without
 * sending when its EventType is disabled, so the gate runs before any argument is formatted. The
 * track and log alias methods at the end forward, sometimes through two levels, to the generic
 * logInt methods, which fix the event name. logFirstSeen keeps state across calls in the lazily
 * built sentEvents map.
 */
package app.ads5

import app.ads.model.AdNetworkInfo
import ads.mediator.AdManager
import app.database2.LazyValueFactory
import app.tracking2.logAdTest

object EventLogger {

    @JvmField
    var flag = false

    /**
     * Built on first access by the factory and cast to ConsentStatus at each use; a value of
     * another type would fail that cast with ClassCastException.
     */
    @JvmField
    val settingsLazy = app.runtime.LazyKt.lazy(LazyValueFactory(26))
    /**
     * logFirstSeen only ever sets entries to true in this map, so a reported id stays marked.
     */
    @JvmField
    val sentEvents = app.runtime.LazyKt.lazy(LazyValueFactory(27))

    init {
        System.currentTimeMillis()
    }

    // Each id is reported only once.
    fun logFirstSeen(a: Int) {
        val settings = settingsLazy.value as ConsentStatus
        if (settings.isDisabled(EventType.EVENT_B)) return
        val sent = sentEvents.value as MutableMap<Int, Boolean>
        // A missing key reads as null, not true, so an id not seen before passes; the mark is
        // written before the event is sent.
        if (sent[a] == true) return
        sent[a] = true
        logAdTest("b6", listOf(*arrayOf(Pair("a", a.toString()))))
    }

    fun logIntPair(a: Int, b: Int) {
        val settings = settingsLazy.value as ConsentStatus
        if (settings.isDisabled(EventType.EVENT_B)) return
        logAdTest("b3", listOf(*arrayOf(Pair("a", a.toString()), Pair("b", b.toString()))))
    }

    fun logIntTriple(a: Int, b: Int, c: Int) {
        val settings = settingsLazy.value as ConsentStatus
        if (settings.isDisabled(EventType.EVENT_B)) return
        logAdTest("b0", listOf(*arrayOf(Pair("a", a.toString()), Pair("b", b.toString()), Pair("c", c.toString()))))
    }

    fun logGroupStats(
        data: AdData,
        manager: AdManager,
        key: String,
        network: AdNetworkInfo
    ) {
        val settings = settingsLazy.value as ConsentStatus
        // This method alone is gated by EVENT_G.
        if (settings.isDisabled(EventType.EVENT_G)) return

        val groupId: Int
        // The first matching branch wins, and any other AdData type maps to 0; for example a
        // BannerTask gives group 3.
        when (data) {
            is ImageTask -> groupId = 1
            is CityPageWeatherIntent -> groupId = 2
            is BannerTask -> groupId = 3
            is AdListenerHolder -> groupId = 4
            is InterstitialHolder -> groupId = 5
            else -> groupId = 0
        }

        val info = data.adInfo
        val statusA = info.format
        val statusB = info.level
        // size counts every entry stored under key whatever its format, while count below keeps
        // only format 4; a list of five entries with two of format 4 reports c=5 and d=2.
        val list = manager.getOrCreateList(key)
        val size = list.size

        var count = 0
        for (item in list) {
            if ((item as AdData).adInfo.format == 4) {
                count++
            }
        }

        // The event name carries the network id and the group, so a network with id 7 and a
        // BannerTask give "g0_7_3".
        val prefix = "g0_" + network.id + "_" + groupId
        val pairs = arrayOf(
            Pair("a", statusA.toString()),
            Pair("b", statusB.toString()),
            Pair("c", size.toString()),
            Pair("d", count.toString())
        )
        logAdTest(prefix, listOf(*pairs))
    }

    /**
     * Unlike the numeric loggers, name and value go into the pairs unconverted, gated by EVENT_A.
     */
    fun logNamedValue(name: String, value: String, id: Int) {
        val settings = settingsLazy.value as ConsentStatus
        if (settings.isDisabled(EventType.EVENT_A)) return
        val pairs = arrayOf(
            Pair("a", name),
            Pair("b", value),
            Pair("c", id.toString())
        )
        logAdTest("a1", listOf(*pairs))
    }

    /**
     * The boolean is sent as "1" or "0" under key "a"; logBooleanB does the same under event name
     * c8.
     */
    fun logBooleanA(flag: Boolean) {
        val settings = settingsLazy.value as ConsentStatus
        if (settings.isDisabled(EventType.EVENT_C)) return
        val pairs = ArrayList<Pair<String, String>>()
        pairs.add(Pair("a", if (flag) "1" else "0"))
        logAdTest("c6", pairs)
    }

    fun logIntPairAlt(a: Int, b: Int) {
        val settings = settingsLazy.value as ConsentStatus
        if (settings.isDisabled(EventType.EVENT_B)) return
        logAdTest("b4", listOf(*arrayOf(Pair("a", a.toString()), Pair("b", b.toString()))))
    }

    fun logIntTripleAlt(a: Int, b: Int, c: Int) {
        val settings = settingsLazy.value as ConsentStatus
        if (settings.isDisabled(EventType.EVENT_B)) return
        logAdTest("b01", listOf(*arrayOf(Pair("a", a.toString()), Pair("b", b.toString()), Pair("c", c.toString()))))
    }

    fun logBooleanB(flag: Boolean) {
        val settings = settingsLazy.value as ConsentStatus
        if (settings.isDisabled(EventType.EVENT_C)) return
        val pairs = ArrayList<Pair<String, String>>()
        pairs.add(Pair("a", if (flag) "1" else "0"))
        logAdTest("c8", pairs)
    }

    /**
     * Gated by EVENT_A, while the same-shaped logIntPair and logIntPairAlt use EVENT_B.
     */
    fun logIntPairTimed(a: Int, b: Int) {
        val settings = settingsLazy.value as ConsentStatus
        if (settings.isDisabled(EventType.EVENT_A)) return
        logAdTest("a3", listOf(*arrayOf(Pair("a", a.toString()), Pair("b", b.toString()))))
    }

    /**
     * Despite the shared suffix with logIntPairTimed, this one is gated by EVENT_B.
     */
    fun logIntTripleTimed(a: Int, b: Int, c: Int) {
        val settings = settingsLazy.value as ConsentStatus
        if (settings.isDisabled(EventType.EVENT_B)) return
        logAdTest("b02", listOf(*arrayOf(Pair("a", a.toString()), Pair("b", b.toString()), Pair("c", c.toString()))))
    }

    fun logIntTripleCounted(a: Int, b: Int, c: Int) {
        val settings = settingsLazy.value as ConsentStatus
        if (settings.isDisabled(EventType.EVENT_B)) return
        logAdTest("b1", listOf(*arrayOf(Pair("a", a.toString()), Pair("b", b.toString()), Pair("c", c.toString()))))
    }

    fun logIntTripleSized(a: Int, b: Int, c: Int) {
        val settings = settingsLazy.value as ConsentStatus
        if (settings.isDisabled(EventType.EVENT_B)) return
        logAdTest("b2", listOf(*arrayOf(Pair("a", a.toString()), Pair("b", b.toString()), Pair("c", c.toString()))))
    }

    fun logIntTripleRetry(a: Int, b: Int, c: Int) {
        val settings = settingsLazy.value as ConsentStatus
        if (settings.isDisabled(EventType.EVENT_B)) return
        logAdTest("b7", listOf(*arrayOf(Pair("a", a.toString()), Pair("b", b.toString()), Pair("c", c.toString()))))
    }

    /**
     * JvmStatic exposes this as a static method on EventLogger for Java callers, as with the other
     * annotated members below.
     */
    @JvmStatic
    fun logIntTripleLoad(a: Int, b: Int, c: Int) {
        val settings = settingsLazy.value as ConsentStatus
        if (settings.isDisabled(EventType.EVENT_A)) return
        logAdTest("a10", listOf(*arrayOf(Pair("a", a.toString()), Pair("b", b.toString()), Pair("c", c.toString()))))
    }

    @JvmStatic
    fun logIntTripleShow(a: Int, b: Int, c: Int) {
        val settings = settingsLazy.value as ConsentStatus
        if (settings.isDisabled(EventType.EVENT_A)) return
        logAdTest("a20", listOf(*arrayOf(Pair("a", a.toString()), Pair("b", b.toString()), Pair("c", c.toString()))))
    }

    // The creative check of a loaded ad (slot, network, placement): the names the load handlers use.
    @JvmStatic fun trackIdentifiers(slot: Int, network: Int, placement: Int) = logIntTripleAlt(slot, network, placement)
    @JvmStatic fun trackCallToAction(slot: Int, network: Int, placement: Int) = logIntTripleTimed(slot, network, placement)
    @JvmStatic fun trackValidCallToAction(slot: Int, network: Int, placement: Int) = logIntTripleCounted(slot, network, placement)
    @JvmStatic fun trackImageUrl(slot: Int, network: Int, placement: Int) = logIntTripleSized(slot, network, placement)
    @JvmStatic fun trackBlocked(slot: Int, network: Int, placement: Int) = logIntTripleRetry(slot, network, placement)
    @JvmStatic fun trackUnblocked(slot: Int, network: Int) = logIntPairAlt(slot, network)
    /**
     * Each log alias calls the matching track alias, so logAdResult goes to trackIdentifiers, then
     * logIntTripleAlt, and sends b01 with slot, network and adType as a, b and c.
     */
    @JvmStatic fun logAdResult(slot: Int, network: Int, adType: Int) = trackIdentifiers(slot, network, adType)
    @JvmStatic fun logCtaPresent(slot: Int, network: Int, adType: Int) = trackCallToAction(slot, network, adType)
    @JvmStatic fun logCtaAndValid(slot: Int, network: Int, adType: Int) = trackValidCallToAction(slot, network, adType)
    @JvmStatic fun logImagePresent(slot: Int, network: Int, adType: Int) = trackImageUrl(slot, network, adType)
    @JvmStatic fun logBlockedMatch(slot: Int, network: Int, adType: Int) = trackBlocked(slot, network, adType)
    /**
     * Two arguments only: logDismissed reaches logIntPairAlt through trackUnblocked and sends b4
     * under EVENT_B.
     */
    @JvmStatic fun logDismissed(slot: Int, network: Int) = trackUnblocked(slot, network)

    /** Where a paid event's price came from (1 request, 2 cache, 3 none) and its precision. */
    @JvmStatic fun logPricePair(source: Int, precision: Int) = logIntPairTimed(source, precision)
}
