/*
 * Loads a rewarded ad in one of two modes fixed at construction by offerWallId. Mode 0 follows the
 * interstitial flow: it checks for a MintegralBidAdapter and for the unit already in pendingBids,
 * then builds a bidding or plain reward video handler. It stores that handler in a ProxyCallback
 * as loadedAd and loads it on the main dispatcher. Any other mode preloads through
 * AloePreloadCallback and answers hasNoAd from Google's RewardedAdPreloader. So loadedAd holds a
 * ProxyCallback in mode 0 and a String otherwise, and destroy and hasNoAd branch on the same mode.
 */
package app.ads5

import com.google.android.gms.ads.rewarded.RewardedAdPreloader
import com.mbridge.msdk.out.MBBidRewardVideoHandler
import com.mbridge.msdk.out.MBRewardVideoHandler
import ads.mediator.ProxyCallback
import app.ads.listener.DelegatingBridge
import app.util4.getCachedConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RewardVideoAdapter(admobHost: AdHost, private val offerWallId: Int) : BaseAdapter(admobHost, false) {
    @JvmField var adId: String? = null
    /** The unit this adapter loads. */
    val unitId: String? get() = adId
    @JvmField var loadedAd: Any? = null

    override fun loadAd(adId: String, map: HashMap<String, Any?>) {
        when (offerWallId) {
            0 -> {

                this.adId = adId
                val hasStringExtra = map["yjci"] is String
                val mintegral = AdService.getHandler(14) as? MintegralBidAdapter
                if (mintegral == null) {
                    reportError(-10007,
                        "load video exception, platformId= 14 error: adPlatform error adId: " + adId)
                    return
                }
                val bidLoadedList = getCachedConfig()?.pendingBids
                if (bidLoadedList != null && bidLoadedList.contains(adId)) {
                    reportError(-10007,
                        "load video exception, platformId= 14 error: ad has loaded adId: " + adId)
                    return
                }
                val appContext = SdkGlobals.getAppContext()
                val bidToken = map["B6LXTII9w"]?.toString() ?: ""
                val isBidAd = bidToken.isNotBlank()
                // A non-blank bid token under the map key puts the bidding handler in the
                // secondary slot. Otherwise the plain handler goes in the primary slot. The other
                // slot is set to null, and the launch below and destroy rely on that.
                if (isBidAd) {
                    val handler = MBBidRewardVideoHandler(appContext, "", adId)
                    handler.playVideoMute(2)
                    handler.setRewardVideoListener(DelegatingBridge(this, 21))
                    handler.setRewardPlus(true)
                    val holder = ProxyCallback(7, null, null)
                    holder.primary = null
                    holder.secondary = handler
                    loadedAd = holder
                } else {
                    val handler = MBRewardVideoHandler(appContext, "", adId)
                    handler.playVideoMute(2)
                    handler.setRewardVideoListener(DelegatingBridge(this, 21))
                    handler.setRewardPlus(true)
                    val holder = ProxyCallback(7, null, null)
                    holder.primary = handler
                    holder.secondary = null
                    loadedAd = holder
                }

                CoroutineScope(Dispatchers.Main).launch {
                    val holder = loadedAd as? ProxyCallback ?: return@launch
                    if (isBidAd) {
                        (holder.secondary as MBBidRewardVideoHandler?)?.loadFromBid(bidToken)
                    } else {
                        (holder.primary as MBRewardVideoHandler?)?.load()
                    }
                }
            }

            else -> {
                this.adId = adId
                // The preload key is the map's string value when present, else the unit id itself.
                loadedAd  = map["yjci"]?.toString() ?: adId

                // loadedAd already holds the key even when no context is found and the preload is
                // skipped.
                if (SdkGlobals.getAppContext() != null) {
                    try {
                        AloePreloadCallback.startPreload(loadedAd as String, adId,
                            PreloadCallback(2, this, adId))
                    } catch (e: Exception) {
                        reportError(-10007, "ERROR_LOAD_EXCEPTION")
                    }
                } else {
                    reportError(-10008,  "ERROR_LOAD_NULL")
                }
            }
        }
    }

    override fun pause() {
        when (offerWallId) {
            0 -> {}
            else -> {}
        }
    }

    override fun hasNoAd(): Boolean {
        when (offerWallId) {
            // Mode 0 never reports a missing ad; other modes ask the preloader whether an ad for
            // adId is available.
            0 -> return false
            else -> return !RewardedAdPreloader.isAdAvailable(adId)
        }
    }

    override fun destroy() {
        when (offerWallId) {
            0 -> {
                val currentHandler = loadedAd as ProxyCallback?
                adId?.let { loadedId ->
                    getCachedConfig()?.pendingBids?.remove(loadedId)
                }
                // Both listeners are detached before loadedAd is cleared, so the handler no longer
                // holds a listener pointing at this adapter; loadAd sets only one slot.
                if (currentHandler != null) {
                    (currentHandler.primary as MBRewardVideoHandler?)?.setRewardVideoListener(null)
                    (currentHandler.secondary as MBBidRewardVideoHandler?)?.setRewardVideoListener(null)

                }
                loadedAd = null
            }

            else -> {}
        }
    }

    private fun onPrepare() {}

    private fun onRelease() {}

    private fun onReset() {}


}
