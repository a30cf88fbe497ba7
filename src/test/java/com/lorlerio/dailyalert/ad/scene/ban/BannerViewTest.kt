package com.lorlerio.dailyalert.ad.scene.ban

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import app.ads.AdPlacement
import app.ads5.AdsInitializer
import app.ads5.BannerAdLoader
import app.ads5.BannerAdapter3
import bannerads.AdRegistry
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAdView
import com.lorlerio.dailyalert.AppHost
import com.lorlerio.dailyalert.ad.scene.nat.NativeView
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BannerViewTest {
    /** A6: a loaded banner of IAD_PUB_1004723 is shown in a scene's BannerView container; its impression waits until then. */
    @Test
    fun loadedBannerShowsInView() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AdsInitializer.INSTANCE.initialize(activity.application)
        AdRegistry.holder.load(true, null)
        AppHost.waitFor { AdRegistry.holder.currentAd() }
        val banner = (AdRegistry.holder.currentAd() as BannerAdLoader).adHandler as BannerAdapter3
        assertFalse("impression reported before the banner is on screen", banner.refreshPending)
        val view = BannerView(activity, null)
        activity.setContentView(view)
        view.show(activity, AdPlacement.BAN_DAILY)
        AppHost.waitFor { (view.binding.container as ViewGroup).takeIf { it.childCount > 0 }?.getChildAt(0) as? AdView }
    }

    /** A7: a page's ad slot takes the native path: the loaded native ad is rendered into the same container. */
    @Test
    fun loadedNativeShowsInPageSlot() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AdsInitializer.INSTANCE.initialize(activity.application)
        ads3.AdReporter.reporter.load(true, null)
        AppHost.waitFor { ads3.AdReporter.reporter.currentAd() }
        val view = BannerView(activity, null)
        activity.setContentView(view)
        view.loadBanner("[show][ban_daily] ", activity, false, AdPlacement.BAN_DAILY)
        AppHost.waitFor { (view.binding.container as ViewGroup).takeIf { it.childCount > 0 }?.getChildAt(0) as? NativeAdView }
    }

    /** Slots asked for before their ads load: the banner slot and the page's native slot each show theirs once it arrives. */
    @Test
    fun lateAdsShowInWaitingSlots() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // No ad loaded yet: the app's start may have loaded them while the activity was set up.
        com.lorlerio.dailyalert.FreshProcess.clearAds()
        val view = BannerView(activity, null)
        val native = NativeView(activity, null)
        activity.setContentView(LinearLayout(activity).apply { addView(view); addView(native) })
        view.show(activity, AdPlacement.BAN_DAILY)
        native.show(activity, app.placement.AdPosition.INT_QUAKE.id)
        AppHost.waitFor { view.refreshJob?.let { native.result } }
        AdsInitializer.INSTANCE.initialize(activity.application)
        AdRegistry.holder.load(true, null)
        ads3.AdReporter.reporter.load(true, null)
        AppHost.waitFor { (view.binding.container as ViewGroup).takeIf { it.childCount > 0 }?.getChildAt(0) as? AdView }
        AppHost.waitFor { native.takeIf { it.childCount > 0 } }
    }
}
