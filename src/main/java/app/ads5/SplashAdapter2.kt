/*
 * Loads and shows a TradPlus splash ad for one placement. loadAd picks a path: when the settings
 * carry a payload string it loads through loadPayload with a layer listener; otherwise loadSplash
 * sets custom parameters and an optional default config, then calls loadAd. Both paths first ask
 * loadGate whether the unit may load, and both reuse one TPSplash after it has been created.
 * showInterstitial shows the ready ad either in a full-screen FrameLayout added to the activity's
 * content view or in a view named by an intent extra. removeFromCache drops placementId from a
 * pending-loads map and runs whenever the ad is found not ready, on pause and from performAction.
 */
package app.ads5

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.adhost.AdHost
import app.tracking2.AppHelpers
import com.tradplus.ads.base.GlobalTradPlus
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.open.TradPlusSdk
import com.tradplus.ads.open.splash.TPSplash

class SplashAdapter2(callback: AdHost) : BaseAdapter(callback), ActionHost {
    override fun performAction() = removeFromCache()

    /**
     * Created on the first load and reused until destroy sets it back to null.
     */
    var splashAd: TPSplash?          = null
    @JvmField
    var adContainer: ViewGroup?      = null
    @JvmField
    var contentView: ViewGroup?      = null
    @JvmField
    var placementId: String          = ""
    @JvmField
    var sourceTag: String            = ""
    @JvmField
    var bidToken: String             = ""
    /**
     * Written only by updateBidPrice, and only when the price resolves without an exception.
     */
    @JvmField
    var lastBidPrice: Double         = 0.0
    @JvmField
    val callbackHelper               = AdStatsReporter()
    @JvmField
    val loadGate = SplashLoadTask(format, AdRequest2.TYPE_OPEN, 2)
    /** The request kind the stats reporter files loads under (the adapter's format). */
    @JvmField
    val loadConfig: Int = format
    /**
     * No splash counts as no ad. A splash that is not ready also counts as no ad and is first
     * removed from the pending loads.
     */
    override fun hasNoAd(): Boolean {
        val ad = splashAd ?: return true
        if (!ad.isReady) removeFromCache()
        return !ad.isReady
    }

    override fun loadAd(pid: String, settings: HashMap<String, Any>) {
        // A non-empty value under this key selects the payload path; otherwise loading goes
        // through loadSplash.
        val assetResponse      = settings["B6LXTII9w"]?.toString()
        if (!assetResponse.isNullOrEmpty()) {
            // The same key is read again as a non-null string to pass to loadPayload.
            val activationResponse = settings["B6LXTII9w"]?.toString() ?: ""
            AppHelpers.applyCustomPlacement(pid)
            placementId = pid
            sourceTag   = settings["zbu4"] as? String ?: ""
            bidToken    = settings["yjci"] as? String ?: ""
            // A blocked unit stops here; isAllowed has already reported ERROR_LOAD_AD_BLOCKED.
            if (!loadGate.isAllowed(pid, this)) return
            val ctx = SdkGlobals.appContext
            if (ctx != null) {
                // Only the first load creates the splash and attaches listeners: flag 1 with
                // LayerLoadListener here, flag 0 with BiddingEventForwarder in loadSplash.
                if (splashAd == null) {
                    splashAd = TPSplash(ctx, pid)
                    if (!(splashAd?.isReady ?: false)) { removeFromCache() }
                    splashAd?.setAutoLoadCallback(true)
                    splashAd?.setAdListener(SplashAdListenerAdapter(this, pid, 1))
                    splashAd?.setAllAdLoadListener(LayerLoadListener())
                } else {
                    if (!(splashAd?.isReady ?: false)) { removeFromCache() }
                }
                // The elvis branch runs only when splashAd is null, since a call on a non-null
                // splash yields Unit.
                splashAd?.loadPayload(null, activationResponse) ?: onLoadFailed(-10008, "ERROR_LOAD_NULL")
            } else {
                onLoadFailed(-10008, "ERROR_LOAD_NULL")
            }
        } else {
            val ctx = SdkGlobals.appContext
            if (ctx != null) {
                // A placement the resolver reports as not requested gets the asset text as its
                // default config; otherwise no payload is passed.
                if (EcpmResolver.isNotRequested(pid)) {
                    val rawPayload = EcpmResolver.readAssetText(ctx, pid)
                    loadSplash(pid, rawPayload, settings)
                } else {
                    loadSplash(pid, null, settings)
                }
            }
        }
    }

    override fun reset() {
        // Clears the SDK cache for the last placement that was loaded, which stays empty until a
        // load sets it.
        TradPlusSdk.clearCache(placementId)
    }

    fun loadSplash(pid: String, rawPayload: String?, settings: HashMap<String, Any>) {
        AppHelpers.applyCustomPlacement(pid)
        placementId = pid
        sourceTag   = settings["zbu4"] as? String ?: ""
        bidToken    = settings["yjci"] as? String ?: ""
        if (!loadGate.isAllowed(pid, this)) return
        val ctx = SdkGlobals.appContext
        if (ctx != null) {
            if (splashAd == null) {
                val splash = TPSplash(ctx, pid)
                // Runs only when this adapter creates a new splash, not on reloads of an existing
                // one.
                TradPlusSdk.clearCache(pid) // a bid load drops the unit's cached ads first
                splashAd = splash
                // A positive numeric bid price is passed on to the SDK as a custom parameter
                val rawBidPrice = settings["foTIHCLN"] as? String
                // "1.5" is kept, while "0", "-2" or "abc" are dropped, because a failed parse
                // counts as 0.0.
                val resolvedBidPrice = rawBidPrice?.takeIf { (it.toDoubleOrNull() ?: 0.0) > 0.0 }
                val resolvedSettings = resolvedBidPrice?.let { price ->
                    val ext = settings.toMutableMap()
                    ext["customBidPrice"] = price
                    ext
                } ?: settings
                splashAd?.setCustomParams(resolvedSettings)
                // A null or blank payload leaves the SDK without a default config.
                val effectivePayload = rawPayload?.takeIf { it.isNotBlank() }
                effectivePayload?.let { payload -> splashAd?.setDefaultConfig(payload) }
                if (!(splashAd?.isReady ?: false)) { removeFromCache() }
                splashAd?.setAutoLoadCallback(true)
                splashAd?.setAdListener(SplashAdListenerAdapter(this, pid, 0))
                splashAd?.setAllAdLoadListener(BiddingEventForwarder(pid, this, bidToken, 0))
            } else {
                if (!(splashAd?.isReady ?: false)) { removeFromCache() }
            }
            splashAd?.loadAd(null) ?: onLoadFailed(-10008, "ERROR_LOAD_NULL")
        } else {
            onLoadFailed(-10008, "ERROR_LOAD_NULL")
        }
    }

    override fun showInterstitial(activity: Activity): Boolean {
        // The context is refreshed with the activity before the readiness check, even if nothing
        // is shown.
        GlobalTradPlus.getInstance().refreshContext(activity)
        if (splashAd?.isReady == true) {
            // Optional resource name of a container view supplied by the launching intent
            val triggerAction: String = activity.intent?.getStringExtra("U7pESpCu")
                ?: Intent().getStringExtra("U7pESpCu") ?: ""
            if (TextUtils.isEmpty(triggerAction)) {
                try {
                    // The full-screen container is created once and reused on later shows.
                    if (adContainer == null) {
                        adContainer = FrameLayout(activity).apply {
                            layoutParams = ViewGroup.LayoutParams(-1, -1)
                        }
                    }
                    adContainer?.removeAllViews()
                    contentView = activity.findViewById(android.R.id.content)
                    // Removed before being added so that repeated shows don't add the container to
                    // the content view twice.
                    contentView?.removeView(adContainer)
                    contentView?.addView(adContainer)
                    splashAd?.showAd(adContainer)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // If building or attaching the container throws, the ad is shown without a
                    // container.
                    splashAd?.showAd() ?: Unit
                }
            } else {
                // getIdentifier returns 0 for an unknown name, and the method then returns false
                // without showing.
                val resId = activity.resources.getIdentifier(triggerAction, "id", activity.packageName)
                if (resId > 0) {
                    // The named view replaces any earlier full-screen container as adContainer.
                    adContainer = activity.findViewById<View>(resId) as ViewGroup
                    adContainer?.visibility = View.VISIBLE
                    splashAd?.showAd(adContainer)
                } else {
                    return false
                }
            }
            return true
        }
        return false
    }

    override fun destroy() {
        // The listener is detached before onDestroy, and the reference is dropped so that the next
        // load creates a new TPSplash.
        splashAd?.setAdListener(null)
        splashAd?.onDestroy()
        splashAd = null
    }

    override fun pause() {
        removeFromCache()
    }

    fun removeFromCache() {
        // Only a handler of type SdkInitializer3 is touched; with any other handler, or none,
        // nothing happens.
        val handler = AdService.getHandler(22)
        if (handler is SdkInitializer3) {
            handler.pendingLoads.remove(placementId)
        }
    }
    companion object {
        @JvmStatic
        fun updateBidPrice(adapter: SplashAdapter2, info: TPAdInfo?): Double {
            if (info == null) return 0.0
            return try {
                val price = EcpmResolver.resolveEcpm(info)
                adapter.lastBidPrice = price
                adapter.onEcpmResolved(price)
                price
            } catch (e: Throwable) {
                e.printStackTrace()
                0.0
            }
        }
    }

}
