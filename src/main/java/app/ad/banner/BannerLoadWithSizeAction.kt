/*
 * Loads a banner through AdShowManager.showNativeAd instead of showAdInScene. load() passes the
 * view's container, the ad unit, the activity, the value 2 and the placement key. It wraps a
 * LocationPermissionState built from the same inputs and 2 in a ProxyCallback, and keeps the
 * returned value as the view's refreshJob.
 */
package app.ad.banner

import ads.AdShowManager
import ads.mediator.LocationPermissionState
import ads.mediator.ProxyCallback
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.lorlerio.dailyalert.ad.scene.ban.BannerView
import app.ads.model.AdNetworkInfo
import app.ads.AdPlacement

class BannerLoadWithSizeAction(
    private val bannerView: BannerView,
    private val adUnitId: String,
    private val fragment: FragmentActivity,
    private val params: AdPlacement,
) {
    suspend fun load() {
        with(bannerView) {
            val adContainer = binding.container as FrameLayout
            val placementKey = params.key
            refreshJob = AdShowManager.showNativeAd(
                adUnitId,
                fragment,
                adContainer,
                2,
                placementKey,
                AdNetworkInfo.BANNER,
                ProxyCallback(placementKey, LocationPermissionState(bannerView, adUnitId, fragment, params, 2))
            )
        }
    }
}
