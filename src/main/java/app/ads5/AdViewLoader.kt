/*
 * Creates a Google Mobile Ads AdView in the holder, sizes it as an anchored adaptive banner for
 * the current orientation, wires its listeners and starts a load. The width comes from the window
 * manager of the context in activityRef, minus any offset stored for the ad unit in
 * AppContext.pendingRequests. Any throwable along the way is reported through holder.fail and is
 * not rethrown.
 */
package app.ads5

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import app.airquality.MultiDispatchListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import kotlin.jvm.internal.Ref

class AdViewLoader(
    val adUnitId: String,
    val holder: BannerViewHolder,
    val appContext: Context,
    val activityRef: Ref.ObjectRef<Context>
) {
    fun load() {
        try {
            holder.shown = false
            holder.adView = AdView(appContext)

            val adaptiveOffset = AppContext.pendingRequests[adUnitId] ?: 0

            holder.adView?.apply {
                val wm = activityRef.element.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val outMetrics = DisplayMetrics()
                wm.defaultDisplay.getMetrics(outMetrics)
                // Example: a display 1080 px wide at density 2.75 gives 392 dp after truncation,
                // and an offset of 16 requests a 376 dp banner; an ad unit with no map entry gets
                // offset 0.
                val widthDp = (outMetrics.widthPixels / outMetrics.density).toInt()
                val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                    activityRef.element,
                    widthDp - adaptiveOffset
                )
                setAdSize(adSize)
            }

            holder.adView?.setAdUnitId(adUnitId)
            holder.adView?.setAdListener(AdListenerWrapper(1, holder, adUnitId))
            holder.adView?.setOnPaidEventListener(MultiDispatchListener(6, holder, adUnitId))

            val request = AdHelper.buildAdRequest(holder.adType, holder.priceText)
            holder.adView?.loadAd(request)
        } catch (e: Throwable) {
            holder.fail(-10007, "ERROR_LOAD_EXCEPTION")
        }
    }
}
