package mediation

/**
 * What a network ad loader reports to the session that owns it: readiness, price, show and click
 * events, failures, reward results and the extra values the networks deliver.
 */
interface SdkAdListener {
    fun onReady()
    fun onPrice(value: Double)
    fun onValue(value: Double)
    fun onValueWithCode(value: Double, code: Int)
    fun onEvent(code: Int)
    fun onCount(value: Int)
    fun onDetail(text: String?, code: Int, extra: String?)
    fun onStatusCode(code: Int, text: String?, extra: String?)
    fun onStatusMessage(code: Int, key: String?, value: String?)
    fun onStatusText(text: String?)
    fun onMessage(text: String?)
    fun onPayload(payload: AdPayload?)
    fun onRevenuePaid(currency: String?, unitName: String?, value: Double, precision: Int)
    fun onRewardVerify(code: Int, name: String?, extra: String?, verified: Boolean)
    fun onRewardArrived(code: Int, name: String?, extra: String?, verified: Boolean)
    fun onShown(count: Int)
    fun onAdClicked()
    fun onClosed()
    fun onLoadError(code: Int, message: String?)
    fun onShowError(code: Int, message: String?)
}

/** Result code of a rewarded show: 1 when the reward was earned, 0 otherwise. */
interface RewardCallback {
    fun onResult(code: Int)
}

/** The price a network reports for a loaded ad. */
typealias AdPayload = app.ads5.EcpmInfo
