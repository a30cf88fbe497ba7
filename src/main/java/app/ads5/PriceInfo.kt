package app.ads5

/**
 * Bid history of one ad unit (kept by BidPriceCache): the prices that filled and failed, from
 * which the next bid is priced. 0.01 stands for "no price known".
 */
class PriceInfo(val key: String) {
    private var lastBid = 0.0
    private var lastWin = 0.0
    private var lowestWin = 0.0
    private var lastFailure = 0.0

    fun recordBid(price: Double) {
        lastBid = price
    }

    fun recordWin(price: Double) {
        lastWin = price
        if (lowestWin <= 0.0 || price < lowestWin) lowestWin = price
    }

    fun recordFailure(price: Double) {
        lastFailure = price
    }

    /** The last price that filled. */
    fun defaultPrice(): Double = if (lastWin > 0.0) lastWin else 0.01

    /** The lowest price that ever filled: a bid below it is raised to it. */
    fun minPrice(): Double = if (lowestWin > 0.0) lowestWin else 0.01
}
