package app.ads5

/** Prices recorded per placement key; WaterfallBidder takes their average as a reference price. */
object PriceHistory {
    @JvmField var pricesByKey: HashMap<String, MutableList<Double>>? = null

    @Synchronized
    fun record(key: String, price: Double) {
        (pricesByKey ?: HashMap<String, MutableList<Double>>().also { pricesByKey = it }).getOrPut(key) { ArrayList() }.add(price)
    }
}
