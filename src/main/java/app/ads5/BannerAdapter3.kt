/*
 * Loads an AdMob banner for a placement and later places it in a host container. showAd reads a
 * price, a banner type and a tag from the settings map, asks loadGate whether the unit may load,
 * then on the main thread builds an AdView with its ad and paid-event listeners, stores it in
 * adView and starts the request. showBanner moves that stored view into the container it is given.
 * adView is only written inside a main-thread coroutine, so hasNoAd can still return true just
 * after showAd returns.
 */
package app.ads5

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.ads.ActionDispatcher
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BannerAdapter3(hostContext: AdHostContext) : BaseAdapter(hostContext) {
    @JvmField
    var bidFloor       = -1.0
    @JvmField
    var ratio          = -1.0
    var priceText      = ""
    @JvmField
    var extraKey       = ""
    @JvmField
    var adView: AdView? = null
    @JvmField // a field: its setter would clash with AdCallback.setAdType(Int)
    var adType            = 0
    @JvmField
    var shown          = false
    @JvmField
    var refreshPending   = false
    @JvmField
    var cachedKey        = ""
    @JvmField
    var sceneTag         = ""
    @JvmField
    val mutex = ActionDispatcher(13)
    @JvmField
    val loadGate = SplashLoadTask(format, AdRequest2.TYPE_BANNER, 1)

    override fun hasNoAd(): Boolean = adView == null

    override fun pause() = Unit

    override fun destroy() {
        // The view is released later on the main thread, while the two flags below are cleared at
        // once.
        GlobalScope.launch(Dispatchers.Main) {
            adView?.destroy()
            adView = null
        }
        shown = false
        refreshPending = false
    }

    override fun showAd(pid: String, isHighEcpm: Boolean, settings: HashMap<String, Any>) {
        // Falls back to the placement id when the settings map has no value under this key.
        extraKey = settings["yjci"]?.toString() ?: pid
        if (!loadGate.isAllowed(pid, this)) return
        try {
            // A missing key gives the text "null", whose parse throws, so the type lookup below is
            // skipped as well and adType keeps its old value.
            priceText = settings["B9Ad5oOFD"].toString()
            if (priceText.isNotEmpty()) {
                val priceDouble = priceText.toDouble()
                ratio = priceDouble / 100
            }
            // A value that is not a Number throws ClassCastException, which the catch below
            // absorbs.
            settings["type_banner"]?.let { adType = (it as Number).toInt() }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        sceneTag = settings["zbu4"] as? String ?: ""
        if (adType != 0) {
            SdkGlobals.application
        }
        var appCtx: Context? = SdkGlobals.appContext
        if (appCtx == null) appCtx = SdkGlobals.appContext
        val ctx = appCtx
        if (ctx != null) {
            // AdView is built and loaded on the main thread; it is stored in adView before loadAd,
            // and the listeners get this adapter and pid.
            GlobalScope.launch(Dispatchers.Main) {
                val view = AdView(ctx)
                view.setAdSize(AdSize.BANNER)
                view.adUnitId = pid
                view.setAdListener(AdListenerWrapper(1, this@BannerAdapter3, pid))
                view.setOnPaidEventListener(app.airquality.MultiDispatchListener(6, this@BannerAdapter3, pid))
                adView = view
                view.loadAd(AdRequest.Builder().build())
            }
        } else {
            // With no application context no view is made and the load is reported as failed.
            onLoadFailed(-10008, "ERROR_LOAD_NULL")
        }
    }

    override fun showBanner(activity: Activity, container: ViewGroup?): Boolean {
        // Set before the null check, so it is true even when there is no view to show.
        shown = true
        val view = adView ?: return false
        (view.parent as? ViewGroup)?.removeView(view)
        // With a null container the view is only detached, and the method still returns true.
        container?.let { c ->
            c.visibility = View.VISIBLE
            c.removeAllViews()
            c.addView(view)
        }
        // notifyShown runs only while refreshPending is set; destroy clears it.
        if (refreshPending) notifyShown()
        return true
    }
}
