/*
 * Starts a banner load for one placement. load() hands the banner view's container, the ad unit,
 * the activity and the placement key to AdShowManager.showAdInScene. It adds a ProxyCallback
 * around an AdManager built from the same four inputs and stores the result in the view's
 * refreshJob.
 */
package app.ad.banner

import ads.AdShowManager
import ads.mediator.AdManager
import ads.mediator.ProxyCallback
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.lorlerio.dailyalert.ad.scene.ban.BannerView
import app.ads.model.AdNetworkInfo
import app.ads.AdPlacement

class BannerLoadAction(
    private val bannerView: BannerView,
    private val adUnitId: String,
    private val fragment: FragmentActivity,
    private val params: AdPlacement,
) {
    suspend fun load() {
        with(bannerView) {
            // The cast throws if the binding's container is not a FrameLayout.
            val adContainer = binding.container as FrameLayout
            val placementKey = params.key
            refreshJob = AdShowManager.showAdInScene(
                adUnitId,
                fragment,
                adContainer,
                placementKey,
                AdNetworkInfo.BANNER,
                ProxyCallback(placementKey, AdManager(bannerView, adUnitId, fragment, params))
            )
        }
    }
}
