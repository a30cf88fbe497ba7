/*
 * Wraps one banner placement for either Facebook Audience Network or Mintegral, chosen by type,
 * behind the BaseAdAdapter contract. showAd creates the network objects and keeps them in view and
 * adObject, showBanner later reads those same fields to attach something to a container, and
 * destroy releases them and clears the references. Load results come back through the listener
 * objects that are handed this adapter. hasNoAd reports emptiness only for the Facebook path.
 */
package app.ads5

import android.app.Activity
import android.content.res.Resources
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import app.ads.listener.DelegatingBridge
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.facebook.ads.NativeAdViewAttributes
import com.facebook.ads.NativeBannerAd
import com.facebook.ads.NativeBannerAdView
import com.mbridge.msdk.out.BannerSize
import com.mbridge.msdk.out.MBBannerView
import java.util.HashMap

/**
 * Banner广告适配器
 * type 0 = Facebook banner, other types = Mintegral banner
 */
class BannerAdapter2(host: AdHostContext, val type: Int) : BaseAdAdapter(host) {

    var view: Any? = null        // AdView (Facebook) or BannerSize (Mintegral)
    var adObject: Any? = null    // NativeBannerAd or MBBannerView

    private fun init() {}

    private fun cleanup() {}

    override fun showAd(adUnitId: String, networkType: Boolean, bidResponse: HashMap<String, Any>) {
        when (type) {
            0 -> showFacebookBanner(adUnitId, networkType, bidResponse)
            else -> showMintegralBanner(adUnitId, networkType, bidResponse)
        }
    }

    /**
     * With networkType true a NativeBannerAd is loaded with the bid price instead of an AdView. If
     * the app context is null, that banner loads nothing and reports no failure.
     */
    private fun showFacebookBanner(adUnitId: String, networkType: Boolean, bidResponse: HashMap<String, Any>) {
        val context = AppContext.getAppContext()
        if (networkType) {
            // A missing price key becomes the text "null" through Kotlin's nullable toString. The
            // Mintegral path instead turns a missing key into an empty string.
            val price = bidResponse["B6LXTII9w"].toString()
            if (context != null) {
                val id = adUnitId
                val adData = NativeBannerAd(context, id)
                adObject = adData

                val adListener = NativeAdCallbackAdapter(id, this)
                adData.loadAd(
                    adData.buildLoadAdConfig()
                        .withBid(price)
                        .withAdListener(adListener)
                        .build()
                )
            }
            return
        }

        // The AdView path always uses the fixed 50 dp banner height, and any throwable from
        // building or loading it is reported through fail with the load-exception code.
        val size = AdSize.BANNER_HEIGHT_50
        try {
            val adView = AdView(context, adUnitId, size)
            view = adView
            adView.loadAd(
                adView.buildLoadAdConfig()
                    .withBid(bidResponse["B6LXTII9w"].toString())
                    .withAdListener(FacebookAdListener(this))
                    .build()
            )
        } catch (_: Throwable) {
            fail(-10007, "ERROR_LOAD_EXCEPTION")
        }
    }

    private fun showMintegralBanner(adUnitId: String, networkType: Boolean, bidResponse: HashMap<String, Any>) {
        val shouldFail = bidResponse["yjci"] is String

        val context = AppContext.getAppContext()
        // With no app context nothing is created or loaded, no failure is reported, and view and
        // adObject keep whatever they held before.
        if (context != null) {
            val adData = MBBannerView(context)
            // The BannerSize is kept in view so that showBanner can later size the container from
            // its height.
            view = BannerSize(4, 0, 0)
            adData.init(view as BannerSize, "", adUnitId)
            adData.setRefreshTime(10)
            adData.setAllowShowCloseBtn(true)
            adData.setBannerAdListener(
                DelegatingBridge(this, adUnitId, 24))
            adObject = adData
            // adObject is set before loading so that showBanner and destroy can reach the banner
            // view. An empty or missing bid selects a plain load(), and any other value is passed
            // to loadFromBid.
            val bid = bidResponse["B6LXTII9w"]?.toString() ?: ""
            val mbBannerView = adObject as MBBannerView?
            mbBannerView?.apply {
                if (TextUtils.isEmpty(bid)) this.load() else this.loadFromBid(bid)
            }
        }
    }

    override fun hasNoAd(): Boolean {
        return when (type) {
            // The Facebook path counts as empty only when neither an AdView nor a native banner
            // was created; every other type reports that it holds an ad.
            0 -> view == null && adObject == null
            else -> false
        }
    }

    override fun showBanner(activity: Activity, container: ViewGroup): Boolean {
        return when (type) {
            0 -> {
                // An AdView takes priority over a native banner. It is detached from any earlier
                // parent first, because Android throws IllegalStateException when a view that
                // still has a parent is added, and then it becomes the container's only child.
                val currentView = view as? AdView
                if (currentView != null) {
                    // Remove from previous parent
                    val parent = (view as? AdView)?.parent
                    if (parent is ViewGroup) {
                        (view as AdView).let { (parent as ViewGroup).removeView(it) }
                    }
                    container.visibility = View.VISIBLE
                    container.removeAllViews()
                    container.addView(view as AdView)
                    true
                } else {
                    val nativeAd = adObject as? NativeBannerAd
                    // A native banner is rendered only once isAdLoaded is true. It is drawn at the
                    // 50 dp template with a white background, grey title and description text and
                    // a blue button with white text. Returning false tells the caller that nothing
                    // was shown.
                    if (nativeAd != null && nativeAd.isAdLoaded) {
                        val adContext = AppContext.getAppContext()
                        val attrs = NativeAdViewAttributes(adContext)
                            .setBackgroundColor(Color.WHITE)
                            .setTitleTextColor(Color.rgb(78, 86, 101))
                            .setDescriptionTextColor(Color.rgb(144, 148, 156))
                            .setButtonBorderColor(Color.rgb(64, 128, 255))
                            .setButtonTextColor(Color.WHITE)
                            .setButtonColor(Color.rgb(64, 128, 255))
                        val bannerView = NativeBannerAdView.render(
                            activity,
                            (adObject as NativeBannerAd),
                            NativeBannerAdView.Type.HEIGHT_50,
                            attrs
                        )
                        container.removeAllViews()
                        container.addView(bannerView)
                        true
                    } else {
                        false
                    }
                }
            }
            else -> {
                val mbBannerView = adObject as? MBBannerView
                if (mbBannerView != null) {
                    container.removeAllViews()
                    val bannerSize = view as BannerSize
                    // The height is the stored BannerSize height converted from dp with the system
                    // display metrics, so a 50 dp height at density 3.0 gives 150 px. The width -2
                    // is WRAP_CONTENT.
                    val heightPx = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        bannerSize.getHeight().toFloat(),
                        Resources.getSystem().displayMetrics
                    ).toInt()
                    val layoutParams = ViewGroup.LayoutParams(-2, heightPx)
                    container.addView(adObject as MBBannerView, layoutParams)
                    true
                } else {
                    false
                }
            }
        }
    }

    /**
     * Each path tears down what it may have created and clears adObject, so a later showBanner
     * returns false. On the native banner, unregisterView runs before destroy.
     */
    override fun destroy() {
        when (type) {
            0 -> {
                (view as? AdView)?.destroy()
                view = null
                (adObject as? NativeBannerAd)?.unregisterView()
                (adObject as? NativeBannerAd)?.destroy()
                adObject = null
            }
            else -> {
                (adObject as? MBBannerView)?.release()
                adObject = null
            }
        }
    }

    override fun pause() {
        when (type) {
            0 -> {} // Facebook no-op
            else -> {} // Mintegral no-op
        }
    }
}
