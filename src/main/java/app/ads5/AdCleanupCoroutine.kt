/*
 * Runs one cleanup or setup step picked by an integer index, casting the untyped target to the
 * class that step expects, so a mismatched index and target throws ClassCastException. Most steps
 * destroy or release an ad object or set a flag on a component the target holds. Index 8 instead
 * initializes the Mobile Ads SDK, guarded by the shared AdHelper.initialized flag, and reports the
 * outcome to a callback. invoke wraps run as a CoroutineScope block for launchers and ignores its
 * completion argument.
 */
package app.ads5

import ads2.AdCallbackAdapter
import android.view.ViewGroup
import com.google.android.gms.ads.MobileAds
import coroutines.AppScope
import coroutines.CoroutineLauncher

object AdCleanupCoroutine {

    suspend fun run(flowIndex: Int, target: Any) {
        when (flowIndex) {
            0 -> {
                (target as InterstitialLoader).release()
            }
            1 -> {
                (target as BannerAdAdapter).clearDelegate()
            }
            2 -> {
                val loader = target as BannerAdLoader
                val bannerLoader = loader.adHandler
                val bannerAdapter = bannerLoader as? AdCallbackAdapter
                if (bannerAdapter != null) {
                    when (bannerAdapter.kind) {
                        else -> {}
                    }
                }
            }
            3 -> {
                (target as AdLoadController).releaseAdapter()
            }
            4 -> {
                val adapter = target as PangleBannerAdapter
                try {
                    // Errors from destroy are printed rather than propagated; finally clears the
                    // field even then, so a repeat run finds null and skips destroy.
                    adapter.bannerAd?.destroy()
                } catch (e: Throwable) {
                    e.printStackTrace()
                } finally {
                    adapter.bannerAd = null
                }
            }
            5 -> {
                val auctionController = target as AuctionController
                auctionController.session.setFlag(true)
            }
            6 -> {
                val auctionManager = target as AuctionManager
                auctionManager.bidder.setFlag(true)
            }
            7 -> {
                val cacheManager = target as AdCacheManager
                val loadStore = cacheManager.loader
                loadStore.setFlag(true)
            }
            8 -> {
                val sdkCallback = target as SdkInitCallback
                try {
                    // A null context reports failure without touching the initialized flag, so a
                    // later call can still initialize.
                    val context = SdkGlobals.getAppContext()
                    if (context != null) {
                        // Initialize the Mobile Ads SDK only once
                        if (!AdHelper.initialized.getAndSet(true)) {
                            try {
                                MobileAds.initialize(context)
                            } catch (e: Throwable) {
                                // Resetting the flag lets a later call retry; the rethrow reaches
                                // the outer catch, which reports onInitFailed.
                                AdHelper.initialized.set(false)
                                throw e
                            }
                            // Only the call that first set the flag and initialized without
                            // throwing launches the periodic check.
                            CoroutineLauncher.launch(
                                AppScope.instance,
                                null,
                                null,
                                scopeBlock { PeriodicCheckCoroutine.check() },
                                3
                            )
                        }
                        // Calls that find the flag already set also land here and report success.
                        sdkCallback.onInitSuccess()
                    } else {
                        sdkCallback.onInitFailed("init error by context is null")
                    }
                } catch (e: Throwable) {
                    // A null exception message is passed on as null.
                    sdkCallback.onInitFailed(e.message)
                }
            }
            else -> {
                // Any index other than 0 to 8, including negatives, lands here.
                val bannerHelper = target as BannerAdapter3
                // Calls removeAllViews on the parent, which drops every child of that parent, not
                // only the ad view, before the view is destroyed.
                if (bannerHelper.adView?.parent is ViewGroup) {
                    (bannerHelper.adView?.parent as ViewGroup).removeAllViews()
                }
                bannerHelper.adView?.destroy()
                bannerHelper.adView = null
            }
        }
    }

    /** [run] as a launch block, in the form the compiled lambda was built (index, target, completion). */
    operator fun invoke(flowIndex: Int, target: Any, completion: kotlin.coroutines.Continuation<*>?): suspend kotlinx.coroutines.CoroutineScope.() -> Unit =
        { run(flowIndex, target) }
}
