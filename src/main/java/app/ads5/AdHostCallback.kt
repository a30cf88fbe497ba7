package app.ads5

/** The placement plans AdConfigManager.parseConfig builds from a strategy, for applyConfig. */
class AdHostCallback(val capacity: Int, val applied: Boolean) {
    var result: List<BidContext>? = null
}
