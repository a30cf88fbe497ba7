/*
 * Adapts an MBridge splash handler to the BaseAdapter load and show lifecycle. loadAd checks that
 * platform handler 14 exists and that the unit is not already pending, records the payload, bumps
 * a generation counter, and then builds and preloads the handler on an IO coroutine.
 * showInterstitial mounts the ad in a container chosen from the activity's intent extras. loadGen
 * and splashHandler are guarded by the adapter's monitor, so a later load or a destroy discards a
 * background preload that is still running. showInterstitial, reset and destroy each remove the
 * unit id from the cached pendingBids.
 */
package app.ads5

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.util4.getCachedConfig
import com.mbridge.msdk.out.MBSplashHandler
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Splash ad adapter using MBridge.
 */
class SplashAdAdapter(
    host: AdHost?
) : BaseAdapter(host) {

    var splashHandler: MBSplashHandler? = null
    var mAdUnitId: String? = null
    private var container: ViewGroup? = null
    private var payload: String? = null
    /**
     * Generation counter. Each load and each destroy increments it, so a preload started earlier
     * sees a mismatch and drops its handler.
     */
    private var loadGen = 0

    override fun loadAd(ad_id: String?, config: HashMap<String, Any>?) {
        ad_id.also { mAdUnitId = it }
        val yjci = config!!["yjci"]
        val isYjci = yjci != null && yjci is kotlin.String
        // Handler 14 must be a MintegralBidAdapter; otherwise error -10007 is reported and nothing
        // is loaded.
        val adT = AdManager.getHandler(14) as? MintegralBidAdapter
        if (adT == null) {
            reportError(-10007, "load appopen exception, platformId= 14 error: adPlatform error adId: $mAdUnitId")
            return
        }
        val pendingBids = if (mAdUnitId != null) getCachedConfig()?.pendingBids else null
        // A unit id already in pendingBids is rejected as already loaded; a null id skips this
        // check.
        if (pendingBids?.contains(mAdUnitId) == true) {
            reportError(-10007, "load appopen exception, platformId= 14 error: ad has loaded adId: $mAdUnitId")
            return
        }

        val payloadValue = config["B6LXTII9w"]
        val payloadText = payloadValue?.toString() ?: ""
        payload = payloadText
        // Example: with loadGen at 2, this load takes gen 3. If destroy runs before the coroutine
        // takes the lock, loadGen becomes 4 and the coroutine returns without storing or
        // preloading.
        val gen = synchronized(this) { ++loadGen }
        // Create and preload the splash handler in the background
        CoroutineScope(Dispatchers.IO).launch {
            val handler = MBSplashHandler("", ad_id)
            synchronized(this@SplashAdAdapter) {
                if (gen != loadGen) return@launch
                splashHandler = handler
                // An empty payload uses a plain preload; otherwise the payload is passed as the
                // bid token.
                if (TextUtils.isEmpty(payloadText)) handler.preLoad() else handler.preLoadByToken(payloadText)
            }
        }
    }

    override fun showInterstitial(activity: Activity?): Boolean {
        if (mAdUnitId != null) {
            getCachedConfig()?.pendingBids?.remove(mAdUnitId)
        }
        if (activity == null) return false
        val handler = splashHandler ?: return false
        val intent = activity.intent ?: Intent()
        val containerIdName = intent.getStringExtra("U7pESpCu")
        // With no container name extra, a new FrameLayout is added to the content view. With one,
        // the name must resolve to an existing ViewGroup, or showing returns false.
        if (TextUtils.isEmpty(containerIdName)) {
            container = FrameLayout(activity.applicationContext)
            try {
                val content = activity.findViewById<ViewGroup>(android.R.id.content)
                (container as FrameLayout).visibility = View.VISIBLE
                val params1 = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                content.addView(container, params1)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        } else {
            val id = activity.resources.getIdentifier(containerIdName, "id", activity.packageName)
            if (id <= 0) return false
            container = (activity.findViewById<View>(id) as? ViewGroup) ?: return false
        }
        container!!.visibility = View.VISIBLE
        val text = intent.getStringExtra("key1")
        if (!TextUtils.isEmpty(text)) {
            val textView = TextView(activity)
            textView.text = text
            textView.setTextColor(Color.GREEN)
            textView.visibility = View.VISIBLE
            // The logo position falls back to 100, 100 when the extras are absent.
            val x = intent.getIntExtra("key2", 100)
            val y = intent.getIntExtra("key3", 100)
            handler.setLogoView(textView, x, y)
        }
        // Readiness is checked with the same token choice as preloading. The method still returns
        // true when the handler is not ready and nothing is shown.
        if (TextUtils.isEmpty(this.payload)) {
            if (handler.isReady) handler.show(container)
        } else {
            if (handler.isReady(this.payload)) {
                handler.show(container, this.payload)
            }
        }
        return true
    }

    override fun reset() {
        if (mAdUnitId != null) {
            getCachedConfig()?.pendingBids?.remove(mAdUnitId)
        }
    }

    override fun hasNoAd(): Boolean {
        return false
    }

    override fun pause() {
    }

    override fun destroy() {
        if (mAdUnitId != null) {
            getCachedConfig()?.pendingBids?.remove(mAdUnitId)
        }
        synchronized(this) {
            loadGen++
            if (splashHandler != null) {
                splashHandler!!.onDestroy()
            }
            splashHandler = null
        }
    }
}
