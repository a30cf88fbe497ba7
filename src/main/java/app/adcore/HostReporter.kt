package app.adcore

import android.util.Log
import app.adhost.AdHost
import app.ads.listener.DelegatingBridge
import app.ads5.AdCallback2
import app.ads5.AdData
import app.ads5.PricePoint
import mediation.SdkAdListener

/**
 * The [AdCallback2] every adapter reports to unless one is set: the paid price goes into the ad session
 * of the adapter's host. A DelegatingBridge host is the session listener itself ([SdkAdListener] has
 * AdCallback2's shapes): the events of a shape only one method has go there; the rest is logged.
 */
class HostReporter(private val adapter: AdCallback) : AdCallback2 {
    private val session: AdData?
        get() = when (val h = adapter.host) {
            is AdHost -> h.session()
            is DelegatingBridge -> h.delegate as? AdData
            else -> null
        }

    private val sdk: SdkAdListener? get() = adapter.host as? SdkAdListener

    private fun log(event: String) { Log.d("AdReporter", "${adapter.javaClass.simpleName}: $event") }

    override fun onAdAction(pricePoint: PricePoint) { session?.handleResponse(pricePoint) }
    override fun onAdReward(i: Int) = log("reward $i")
    override fun onAdClicked() = adapter.notifyClicked()
    override fun onAdClosed() = adapter.notifyClosed(0)
    override fun onAdLoaded() = adapter.notifyLoaded()
    override fun onAdError(i: Int, str: String?) = adapter.notifyLoadFailed(i, str)
    override fun onAdUpdate(d: Double) = adapter.setEcpm(d)
    override fun onRevenue(d: Double) = adapter.onPaid(PricePoint(d, adapter.adNetworkType))
    override fun onAdCode(i: Int) = log("code $i")
    override fun onAdDetail(str: String?, i: Int, str2: String?) { sdk?.onDetail(str, i, str2) ?: log("source $str network $i detail $str2") }
    override fun onAdEvent(i: Int, str: String?, str2: String?) = log("network $i source $str event $str2")
    override fun onAdFailed(i: Int) = log("source of network $i failed")
    override fun onAdFinish(i: Int, str: String?, str2: String?, z: Boolean) = log("network $i source $str finished $str2 bidding=$z")
    override fun onAdMessage(str: String?) = log("message $str")
    override fun onAdMessageCode(i: Int, str: String?) = log("message $i $str")
    override fun onAdPriced(str: String?, str2: String?, d: Double, i: Int) { sdk?.onRevenuePaid(str, str2, d, i) ?: log("source $str $str2 priced $d network $i") }
    override fun onAdReport(i: Int, str: String?, str2: String?) = log("network $i source $str report $str2")
    override fun onAdResult(i: Int, str: String?, str2: String?, z: Boolean) = log("network $i source $str result $str2 bidding=$z")
    override fun onAdStatus(i: Int) = log("status $i")
    override fun onAdTag(str: String?) = log("tag $str")
    override fun onBidResult(d: Double, i: Int) { sdk?.onValueWithCode(d, i) ?: log("bid $d network $i") }
}
