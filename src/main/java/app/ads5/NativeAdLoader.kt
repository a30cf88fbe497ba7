/*
 * Adapts a Google Mobile Ads native ad to the app's adapter base. loadAd takes the request id,
 * price and unit name from the request parameters, passes the key through the shared
 * SplashLoadTask gate, and starts a native load on the main thread. Once nativeAd is filled,
 * hasNoAd reports it and showNative binds it into a NativeAdView built around the caller's
 * AdContainer views. destroy releases both the view and the ad, so showNative only does something
 * after a load has filled nativeAd and before destroy.
 */
package app.ads5

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.ads.ActionDispatcher
import app.ads.listener.DelegatingBridge
import app.views.AdContainer
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class NativeAdLoader(bridge: DelegatingBridge) : BaseAdapter(bridge) {

    /**
     * Kept after showNative so destroy can release the view; each showNative call replaces it with
     * a new NativeAdView.
     */
    private var adView: NativeAdView? = null
    @JvmField var nativeAd: NativeAd? = null
    @JvmField var adSourceId: String = ""
    /**
     * Request price divided by 100; stays -1.0 until a readable price arrives.
     */
    @JvmField var price: Double = -1.0

    @JvmField var priceText: String = ""
    @JvmField var roundedPrice: Double = -1.0
    @JvmField var requestId: String = ""
    @JvmField var adUnitName: String = ""

    private val eventBus: ActionDispatcher = ActionDispatcher(13)
    private val loader: SplashLoadTask = SplashLoadTask(
        format,
        AdRequest2.TYPE_NATIVE,
        1
    )

    /** The price reader and the load gate under the names the Java load listeners use. */
    @JvmField val bidInfo: ActionDispatcher = eventBus
    /**
     * loadGate and callback are the same SplashLoadTask object as loader, so any state reached
     * through either name is the gate loadAd checks.
     */
    @JvmField val loadGate: SplashLoadTask = loader
    @JvmField val callback: SplashLoadTask = loader

    override fun loadAd(key: String, params: HashMap<String, Any?>) {

        val requestIdValue = params["yjci"]
        // Falls back to the load key when the parameters carry no request id.
        requestId =
            requestIdValue?.toString() ?: key
        // When the gate refuses the key, the price and unit name are not read and no load starts.
        if (!loader.isAllowed(key, this)) {
            return
        }

        try {
            priceText = params["B9Ad5oOFD"].toString()
            if (priceText.isNotEmpty() && priceText.length > 0) {
                price = priceText.toDouble() / 100.0
            }

        } catch (e: Throwable) {
            e.printStackTrace()
        }
        val adUnitNameValue = params["zbu4"]
        adUnitName =
            if (adUnitNameValue != null && adUnitNameValue is String) adUnitNameValue as String else ""

        // Without an application context the load fails at once with the error code below instead
        // of launching.
        val ctx = getAppContext()
        if (ctx != null) {
            // The load runs in GlobalScope on the main dispatcher, so nothing in this class
            // cancels it, destroy included.
            GlobalScope.launch(Dispatchers.Main) {
                LoadNativeAdSuspend(key, this@NativeAdLoader, ctx, null).asBlock<Any?>().invoke(this)
            }
        } else {
            fail(-10008, "ERROR_LOAD_NULL")
        }
    }

    override fun hasNoAd(): Boolean {
        return nativeAd == null
    }

    override fun showNative(
        activity: ViewGroup,
                            container: AdContainer
    ): Boolean {
        // Without a loaded ad no view is touched and false is returned.
        val currentNativeAd = nativeAd ?: return false
        try {

            // 1. 将 AdContainer 从其可能存在的旧父布局中移除
            if (container.getParent() is ViewGroup) {
                (container.getParent() as ViewGroup).removeView(container)
            }

            activity.visibility = View.VISIBLE
            container.visibility = View.VISIBLE
            adView =
                NativeAdView(getAppContext() ?: container.getContext())
            // Each container view is registered with the ad view even when it is not a TextView;
            // only TextViews receive the ad's text.
            val headlineView = container.getTitleView()
            if (headlineView != null) {
                if (headlineView is TextView) {
                    headlineView.text = currentNativeAd.headline
                }
                adView?.headlineView = (headlineView)
            }

            val bodyView = container.getDescView()
            if (bodyView != null) {
                if (bodyView is TextView) {
                    bodyView.text = currentNativeAd.body
                }
                adView?.bodyView = bodyView
            }

            val callToActionView: View? = container.getCallToActionView()
            if (callToActionView != null) {
                if (callToActionView is TextView) {
                    callToActionView.text = currentNativeAd.callToAction
                }
                adView?.callToActionView = callToActionView
            }


            val mediaViewContainer = container.getMediaView()
            if (mediaViewContainer != null) { // 检查容器是否存在
                mediaViewContainer.removeAllViews() // 确保容器是空的
                val mediaView = MediaView(container
                    .getContext())
                mediaViewContainer.addView(mediaView) // 将新创建的 mediaView 添加到其容器中

                // -1 and -2 are match_parent and wrap_content, so the media view takes the full
                // width and sizes its height to its content.
                val mediaParams = RelativeLayout.LayoutParams(-1, -2)
                mediaParams.addRule(13) // 在父容器中居中
                mediaView.layoutParams = mediaParams
                adView?.mediaView = mediaView
            }

            val adIconContainer = container.getAdIconView()

            if (adIconContainer != null) { // 检查容器是否存在
                adIconContainer.removeAllViews() // 确保容器是空的
                val iconImageView = ImageView(container
                    .getContext())
                adIconContainer.addView(iconImageView) // 将 ImageView 添加到其容器中

                // This read relies on addView having given the ImageView default layout params;
                // done before addView, layoutParams would still be null.
                val layoutParams = iconImageView.layoutParams
                layoutParams.width = -1
                layoutParams.height = -1

                val mAdIcon = currentNativeAd.icon
                if (mAdIcon != null) {
                    val drawable = mAdIcon.drawable
                    if (drawable != null) {
                        iconImageView.setImageDrawable(drawable)
                    }
                }
                adView?.iconView = (iconImageView)
            }


            // With no flag view supplied, a 50 by 35 pixel "Ad" label is created at the top of the
            // container and registered as the advertiser view.
            val adFlagView = container.getAdFlagView()
            if (adFlagView != null) {
                adView?.advertiserView = (adFlagView)
            } else {
                // 如果 container.getAdFlagView() 返回 null，则创建一个新的 "Ad" 标签
                val flagTextView = TextView(container
                    .getContext())// 使用容器的上下文

                val flagParams = RelativeLayout.LayoutParams(50, 35)
                flagParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                flagParams.setMargins(15, 0, 15, 0) // 左右边距

                flagTextView.layoutParams = flagParams
                flagTextView.setBackgroundColor(Color.argb(255, 234, 234, 234)) // 灰色背景 #EAEAEA
                flagTextView.setGravity(Gravity.CENTER) // 文本居中
                flagTextView.setText("Ad")
                flagTextView.setTextSize(10f)
                flagTextView.setTextColor(Color.argb(255, 45, 174, 201)) // 深青色文字 #2DAEC9

                // 将动态创建的 TextView 设置为 AdView 的标识文本视图
                adView?.advertiserView = (flagTextView)
                // 置于最前并添加到容器中
                flagTextView.bringToFront()
                container.addView(flagTextView)
            }

            // The ad is attached only after every asset view above has been registered on the ad
            // view.
            adView?.setNativeAd(currentNativeAd)
            val adChoicesContainer = adView?.adChoicesView
            if (adChoicesContainer != null) {
                adChoicesContainer.bringToFront()
            }

            val attributionViewLayoutParams = RelativeLayout.LayoutParams(
                -2, -2
            )

            attributionViewLayoutParams.addRule(17)

            // The container moves inside the ad view, and the ad view then replaces all children
            // of the outer layout.
            adView?.addView(container, attributionViewLayoutParams)

            // 将配置好的 NativeAdView (adView) 添加到外层容器中
            activity.removeAllViews()
            val finalAdLayoutParams = RelativeLayout.LayoutParams(
                -1, -2
            )
            finalAdLayoutParams.addRule(17)
            activity.addView(adView, finalAdLayoutParams)

        } catch (e: Throwable) {
            // Any failure while building the layout is printed and reported as false; views
            // already changed before the failure stay changed.
            e.printStackTrace()
            return false
        }
        return true
    }

    /**
     * Destroys the ad view and the ad; only nativeAd is cleared, so hasNoAd reports true
     * afterwards.
     */
    override fun destroy() {
        if (adView != null) {
            adView?.destroy()
        }
        if (nativeAd != null) {
            nativeAd?.destroy()
            nativeAd = null
        }
    }

    override fun pause() {
    }

}
