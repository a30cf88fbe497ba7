package ads.mediator

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.adlisteners.IAdManager
import app.ads.AdPlacement
import app.config.FeatureFlags
import com.lorlerio.dailyalert.ad.scene.ban.BannerView

/**
 * Four values tagged with [kind]. Kind 2 is the show callback of a native ad in a BannerView:
 * [first] the view, [second] the log tag, [third] the activity and [fourth] the banner scene.
 * Kind 4 is the set of remote configs ConfigSync keeps.
 */
class LocationPermissionState(
    @JvmField var first: Any?,
    @JvmField var second: Any?,
    @JvmField var third: Any?,
    @JvmField var fourth: Any?,
    @JvmField val kind: Int
) : IAdManager {

    /** Reloads the native ad into the view, as a refresh. */
    override fun loadBanner() {
        (first as BannerView).loadBanner(second as String, third as FragmentActivity, true, fourth as AdPlacement)
    }

    override fun hideLoading() {
        (first as BannerView).placeholderView.visibility = View.GONE
    }

    // A failed show leaves the view as it is; the next refresh tries again.
    override fun onError(code: Int, message: String) {}

    /** While the "banner" switch is off a click hides the view for good. */
    override fun onAdClicked() {
        if (!FeatureFlags.isEnabled("banner")) {
            val view = first as BannerView
            view.visibility = View.GONE
            view.isDestroyed = true
        }
    }

    // Closing a native ad in a banner slot needs no action; the slot keeps its layout.
    override fun onAdClose() {}
}
