package load

/** What a creative check (BlockedAdLoadHandler / AnyThinkLoadHandler) tells the adapter: its network, then loaded or blocked. */
interface AdLoadCallback {
    fun onLoaded(network: Int)

    fun onComplete()

    fun onError(code: Int, message: String?)
}
