package com.lorlerio.dailyalert.ad.scene.nat

import ads.AdShowManager
import ads.show.AdShowReporter
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.ads.model.AdNetworkInfo
import bannerads.AdShowResult
import kotlinx.coroutines.launch

/**
 * A native ad slot inside a page: the add-city card (fragment_home_add_city, R.id.native_view) and
 * the earthquake screen (R.id.place_ad_earthquake1_native).
 */
class NativeView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /** The shown ad; its refresh stops when the view is detached, as BannerView's does. */
    var result: AdShowResult? = null

    /**
     * Shows the native ad of [scene] here in the default native layout, as the full-screen native
     * of an interstitial scene is shown (InterstitialShowJob).
     */
    fun show(activity: FragmentActivity, scene: String) {
        val who = "[show][$scene] "
        activity.lifecycleScope.launch {
            result = AdShowManager.showNativeAd(who, activity, this@NativeView, 0, scene, AdNetworkInfo.NATIVE, AdShowReporter(false, scene, 4, null).apply { showAgain = { show(activity, scene) } })
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        result?.cancel()
    }
}
