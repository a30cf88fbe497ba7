/*
 * Adapts an ATBannerView to BaseAdapter. showAd builds the view on first use with an adaptive
 * width taken from screen width and a per-placement offset, attaches status and banner listeners,
 * then loads. showBanner moves the loaded view into a caller's container at a height derived from
 * screen width. Showing, pausing and a not-ready status all call removeCachedEntry, and destroy
 * releases the view so the next showAd builds a new one.
 */
package app.ads5

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.sdk.SdkFlags
import com.anythink.banner.api.ATBannerView

/**
 * Banner ad adapter wrapping [ATBannerView] with an adaptive banner width.
 *
 * @see BaseAdapter
 * @see ATBannerView
 */
class BannerAdAdapter2(
    ctx: AdHostContext
) : BaseAdapter(ctx) {

    @JvmField
    var bannerView: ATBannerView? = null
    var bannerHeight = 0
    @JvmField
    var density = 0.0
    @JvmField
    var placementId = ""
    var adSourceId = ""
        set(value) { field = value; id = value }
    /** adSourceId (the request id from "yjci") as BannerListener reads it; kept in step by its setter. */
    @JvmField var id = ""
    /** The request kind the stats reporter files loads under (the adapter's format). */
    @JvmField val adType: Int = format
    @JvmField
    var adInfo = ""

    private val adConfig get() = format
    @JvmField
    val loadState = AdStatsReporter()
    @JvmField
    val loadGate = SplashLoadTask(adConfig, AdFormat.TYPE_BANNER, 0)

    override fun showAd(adSourceName: String, isBidding: Boolean, extraParams: HashMap<String, Any>) {
        SdkFlags.set(false)
        placementId = adSourceName
        adInfo = extraParams["zbu4"]?.toString() ?: ""
        adSourceId = (extraParams["yjci"] as? String) ?: adSourceName
        // When the gate refuses, showAd returns without reporting either success or failure.
        if (!loadGate.shouldLoad(adSourceName, this)) return
        val ctx = AppContext.getAppContext() ?: run { onLoadFailed(-10008, "ERROR_LOAD_NULL"); return }

        val displayWidth = ctx.resources.displayMetrics.widthPixels
        // Height is the screen width divided by 6.4 and truncated; for example, 1080 px gives 168
        // px. showBanner uses this value as the banner's height in the container.
        bannerHeight = (displayWidth / 6.4f).toInt()

        // The view is built only once. Later calls reuse it with the placement id and listeners
        // set the first time, until destroy or setPayload replaces it.
        if (bannerView == null) {
            val view = ATBannerView(ctx)
            view.setPlacementId(adSourceName)
            bannerView = view
            bannerView!!.setLayoutParams(FrameLayout.LayoutParams(displayWidth, -2))

            val existingBanner = (AppContext.pendingRequests[adSourceName] as Int?) ?: 0
            // The adaptive width is the screen width less a per-placement offset from
            // pendingRequests, or 0 when there is none; for example, 1080 less 40 gives 1040.
            val paddedWidth = displayWidth - existingBanner

            val localConfig = HashMap<String, Any>()
            localConfig["adaptive_type"] = 0
            localConfig["adaptive_orientation"] = 0
            localConfig["adaptive_width"] = paddedWidth

            bannerView!!.setLocalExtra(localConfig)
            bannerView!!.setAdSourceStatusListener(SplashSourceStatusListener(1, this, adSourceName))
            bannerView!!.setBannerAdListener(BannerListener(this, adSourceName))
        }

        if (bannerView?.checkAdStatus()?.let { !it.isReady } == true) removeCachedEntry()
        // loadAd returns Unit, so the failure branch runs only when bannerView is null at this
        // point.
        bannerView?.loadAd() ?: onLoadFailed(-10008, "ERROR_LOAD_NULL")
    }

    override fun showBanner(activity: Activity, container: ViewGroup): Boolean {
        markShown(null); removeCachedEntry()
        val banner = bannerView ?: return false
        (banner.parent as? ViewGroup)?.removeView(banner)
        container.visibility = View.VISIBLE
        container.removeAllViews()
        container.addView(banner, ViewGroup.LayoutParams(-1, bannerHeight))
        return true
    }

    override fun destroy() {
        // The listener is detached before destroy and the field is cleared, so the next showAd
        // builds a fresh view.
        bannerView?.setBannerAdListener(null)
        bannerView?.destroy()
        bannerView = null
    }

    override fun hasNoAd(): Boolean {
        if (bannerView?.checkAdStatus()?.let { !it.isReady } == true) removeCachedEntry()
        return !(bannerView?.checkAdStatus()?.isReady ?: false)
    }

    override fun pause() { markShown(null); removeCachedEntry() }

    /** A load the app discards: the banner view is dropped and built again on the next load. */
    fun setPayload(view: ATBannerView?) {
        bannerView = view
    }

    /**
     * Removes placementId from the listeners of handler 26 when that handler is an SdkInitializer,
     * and does nothing otherwise.
     */
    fun removeCachedEntry() {
        (AdManager.getHandler(26) as? SdkInitializer)
            ?.listeners?.remove(placementId)
    }

    /** BannerListener's names for the click and close events. */
    fun notifyClick() = notifyClicked()

    fun notifyClose(reason: Int) = notifyClosed(reason)
}
