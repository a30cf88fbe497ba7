/*
 * Loads and shows one interstitial for a unit id, choosing the bidding or plain handler by whether
 * the load map carries a non-blank bid token. loadAd records the unit and refuses to load when
 * handler 14 is not a MintegralBidAdapter or the unit is already in the cached config's
 * pendingBids. Otherwise it builds the handler with a ListenerAdapter and starts the load on the
 * main dispatcher. showAd, reset and release each drop the unit from pendingBids; release also
 * clears the handler and finishes a still-open SDK activity.
 */
package app.ads5

import android.app.Activity
import com.mbridge.msdk.newinterstitial.out.MBBidNewInterstitialHandler
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler
import ads.mediator.TaggedHolder
import app.ads.listener.DelegatingBridge
import app.ads.listener.ListenerAdapter
import app.util4.getCachedConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InterstitialAdapter2(adChannel: DelegatingBridge) : BaseAdLoader(adChannel) {
    private var interstitial: TaggedHolder? = null
    private var adId: String? = null

    /**
     * Only drops the unit from pendingBids; the handler stays in place.
     */
    override fun reset() {
        if (adId != null) {
           getCachedConfig()?.pendingBids?.remove(adId)
        }
    }

    override fun isReady(): Boolean {
        return false
    }

    override fun loadAd(adId: String, map: HashMap<String, Any?>) {

        // Stored before the checks, so reset, showAd and release act on this unit even when the
        // load below is rejected.
        this.adId = adId
        val hasStringExtra = map["yjci"] is String
        val mintegral = AdService.getHandler(14) as? MintegralBidAdapter
        if (mintegral == null) {
            reportError(-10007,
                "load Interstitial exception, platformId= 14 error: adPlatform error adId: " + adId)
            return
        }
        val bidLoadedList = getCachedConfig()?.pendingBids
        if (bidLoadedList != null && bidLoadedList.contains(adId)) {
            reportError(-10007,
                "load Interstitial exception, platformId= 14 error: ad has loaded adId: " + adId)
            return
        }
        val appContext = SdkGlobals.getAppContext()
        val bidToken = map["B6LXTII9w"]?.toString() ?: ""
        val isBidAd = bidToken.isNotBlank()
        if (isBidAd) {
            val handler = MBBidNewInterstitialHandler(appContext, "", adId)
            handler.setInterstitialVideoListener(ListenerAdapter(this, 17))
            handler.playVideoMute(2)
            interstitial = TaggedHolder(handler)
        } else {
            val handler = MBNewInterstitialHandler(appContext, "", adId)
            handler.setInterstitialVideoListener(ListenerAdapter(this, 17))
            handler.playVideoMute(2)
            interstitial = TaggedHolder(handler)

        }
        // The coroutine reads interstitial when it runs, so a release that clears it first turns
        // the load into a no-op.
        CoroutineScope(Dispatchers.Main).launch {
            val holder = interstitial ?: return@launch
            if (isBidAd) {
                (holder.secondary as MBBidNewInterstitialHandler?)?.loadFromBid(bidToken)
            } else {
                (holder.primary as MBNewInterstitialHandler?)?.load()
            }
        }
    }

    override fun showAd(context: Activity): Boolean {
        if (adId != null) {
           getCachedConfig()?.pendingBids?.remove(adId)
        }

        AdService.baseCode
        val psAd = interstitial

        if (psAd == null) {
            return false
        }


        // A set primary slot means the plain handler was built; otherwise the bid slot is shown,
        // and true is returned even if that slot is empty.
        if (psAd.primary != null) {
            (psAd.primary as MBNewInterstitialHandler).show()
        } else {
            (psAd.secondary as MBBidNewInterstitialHandler?)?.showFromBid()
        }

        return true
    }

    override fun release() {
        if (adId != null) {
            getCachedConfig()?.pendingBids?.remove(adId)
        }

        val current = interstitial
        if (current != null) {
            interstitial = null
        }

        val currentActivity = AdManagerHolder.activityManager.activityStack.let {
            try {
                // The try turns a failed cast of the top stack element into no activity, so
                // release does not throw here.
                if (it.empty()) null else it.lastElement() as Activity
            } catch (th: Throwable) {
                null
            }
        }

        // Close a leftover full-screen activity of the ad SDK.
        if (currentActivity != null
            && currentActivity.javaClass.name.contains("com.mbridge.msdk") && !currentActivity.isFinishing
        ) {
            currentActivity.finish()
            reportClosed(0)
        }
    }

    override fun pause() {
    }
}
