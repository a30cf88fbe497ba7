package bidding

import ad.AdInstance
import ad.AdResponse
import ad.AdUnit
import app.ads5.LossReason
import error.ErrorInfo

/** Told whether a bid of a network ad won or lost, and to whom. */
interface BidListener {
    fun onBidWin(unit: AdUnit?)
    fun onBidLoss(unit: AdUnit?, winner: AdUnit?, reason: LossReason?)
}

/** Lifecycle of one network ad instance: load, refresh, show, click, revenue, dismissal, expiry, failure. */
interface AdStateListener {
    fun onLoaded(response: AdResponse?, ad: AdInstance?, error: ErrorInfo?)
    fun onRefreshed(response: AdResponse?, ad: AdInstance?, error: ErrorInfo?)
    fun onFailed(error: ErrorInfo)
    fun onAdShown(ad: AdInstance?)
    fun onClicked(ad: AdInstance?)
    fun onPaid(revenue: Double, ad: AdInstance?)
    fun onDismissed(ad: AdInstance?)
    fun onExpired(ad: AdInstance?)
}
