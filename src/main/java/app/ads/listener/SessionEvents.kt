package app.ads.listener

import app.ads5.AdData
import app.ads5.AdInfo2
import app.ads5.AdListener2
import app.ads5.EcpmInfo
import java.util.Collections
import java.util.WeakHashMap

// The ad session's reactions under the names the SDK bridge uses; AdData's own API does the work.
internal val AdData.unit: AdInfo2 get() = adInfo
internal fun AdData.handleReady() = onSuccess()
internal fun AdData.handleBid(price: Double) = handlePrice(price)
internal fun AdData.handleEvent(code: Int) = notifyStatus(code)
internal fun AdData.handlePayload(payload: EcpmInfo?) {
    if (payload != null) handleResponse(payload)
}
internal fun AdData.handleResult(code: Int) = setQuality(code)
internal fun AdData.handleShown(@Suppress("UNUSED_PARAMETER") count: Int) = reportShow()
internal fun AdData.handleClick() = reportClick()
internal fun AdData.handleClosed() = reportClose(0)
internal fun AdData.handleLoadFailed(code: Int, message: String?) = fail(code, message ?: "")
internal fun AdData.handleShowFailed(code: Int, message: String?) = reportError(code, message ?: "")

private val shownOnceSessions: MutableSet<AdData> = Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap()))

/** Whether the session has already reported its one show under the single-show policy. */
internal var AdData.shownOnce: Boolean
    get() = this in shownOnceSessions
    set(value) {
        if (value) shownOnceSessions.add(this) else shownOnceSessions.remove(this)
    }

/** Name of the ad network with [network] code, as bid loss reports name the winner. */
internal fun bidderName(network: Int): String = when (network) {
    4 -> "admob"
    6 -> "pangle"
    9 -> "applovin"
    11 -> "facebook"
    14 -> "mintegral"
    22 -> "tradplus"
    26 -> "topon"
    else -> "unknown"
}

// The session listener (AdListener2) under the bridge's names.
internal fun AdListener2.onCount(value: Int) = setInt(value)
internal fun AdListener2.onDetail(text: String?) = setCode(text)
internal fun AdListener2.onStatusCode(code: Int) = setErrorCode(code)
internal fun AdListener2.onMessage(text: String?) = setMessage(text)
internal fun AdListener2.onValueWithCode(value: Double, code: Int) = setBid(value, code)
internal fun AdListener2.onRevenuePaid(value: Double, currency: String?) = onRevenue(value, currency)
internal fun AdListener2.onRewardVerify(verified: Boolean) = setEnabled(verified)
internal fun AdListener2.onRewardArrived(verified: Boolean) = setFlag(verified)
internal fun AdListener2.onStatusMessage(key: String?, value: String?) = setKeyValue(key, value)
internal fun AdListener2.onStatusText(text: String?) = setErrorMessage(text)
internal fun AdListener2.onValue(value: Double) = setFloorPrice(value)

/** Set when the Pangle banner's view is placed; the first show callback clears it (one impression). */
internal var app.ads5.PangleBannerAdapter.firstShow: Boolean
    get() = shown
    set(value) { shown = value }
