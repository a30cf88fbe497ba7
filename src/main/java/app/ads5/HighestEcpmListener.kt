/*
 * Keeps the highest eCPM reported by successful bids, and the network that produced it, in Ref
 * holders shared with whoever created the listener. Only the bidding-end callback changes
 * anything.
 */
package app.ads5

import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.open.LoadAdEveryLayerListener
import kotlin.jvm.internal.Ref

/**
 * Because bestEcpm may start as null, it is compared as 0.0, so the first successful bid with a
 * positive eCPM is stored.
 */
class HighestEcpmListener(private val bestEcpm: Ref.ObjectRef<Double?>, private val bestNetworkId: Ref.ObjectRef<String?>, placementId: String, adId: String, private val layerIndex: Int) : LoadAdEveryLayerListener {
    override fun onAdStartLoad(p0: String?) {}
    override fun onAdAllLoaded(p0: Boolean) {}
    override fun onAdIsLoading(p0: String?) {}
    /**
     * A bid replaces the best only if its error code is 0 and its eCPM is strictly higher. A null
     * error, a null info or a tie changes nothing. For example, best 1.2 and new 1.5 stores 1.5
     * with its network id.
     */
    override fun onBiddingEnd(info: TPAdInfo?, error: TPAdError?) { info?.let { if (error?.errorCode == 0 && it.ecpm.toDouble() > (bestEcpm.element ?: 0.0)) { bestEcpm.element = it.ecpm.toDouble(); bestNetworkId.element = it.adNetworkId } } }
    override fun onBiddingStart(p0: TPAdInfo?) {}
    override fun oneLayerLoadFailed(error: TPAdError?, info: TPAdInfo?) {}
    override fun oneLayerLoadStart(p0: TPAdInfo?) {}
    override fun oneLayerLoaded(p0: TPAdInfo?) {}
    private fun setLoading(b: Boolean) {}; private fun setAllLoaded(b: Boolean) {}
    private fun logStartLoad(id: String?) {}; private fun logIsLoading(id: String?) {}; private fun logAllLoaded(id: String?) {}; private fun logBidding(id: String?) {}
    private fun logOneLayerStart(info: TPAdInfo?) {}; private fun logOneLayerLoaded(info: TPAdInfo?) {}; private fun logOneLayerFailed(error: TPAdError?, info: TPAdInfo?) {}; private fun logBiddingEnd(error: TPAdError?, info: TPAdInfo?) {}
    private fun logBiddingStart(info: TPAdInfo?) {}; private fun logLoadStart(info: TPAdInfo?) {}; private fun logLayerLoaded(info: TPAdInfo?) {}; private fun logAdShown(info: TPAdInfo?) {}
}
