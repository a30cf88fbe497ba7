/*
 * Manages one banner ad slot. show checks the banner flag and whether the scene is blocked, then
 * compares the cached native and banner eCPM values and calls either loadBanner or showAd. Each of
 * those reports the scene, cancels any pending refresh and starts a load action in the activity's
 * lifecycleScope. loading stops a second show, and isDestroyed, set on detach, stops later loads.
 */
package com.lorlerio.dailyalert.ad.scene.ban

import app.tracking2.AdEvents
import app.ads2.AdEcpmValue
import app.ads2.AdType
import app.ads2.dismissScene
import app.ads2.isReady
import app.ads.AdPlacement
import adsdk.AdSdk
import app.config.FeatureFlags as AdSwitch
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import bannerads.RefreshHandle
import bannerads.bannerAdController
import app.ad.banner.BannerLoadAction
import app.ad.banner.BannerLoadWithSizeAction
import app.ad.banner.DeferredTask
import com.weather.forecast.dailyalert.databinding.LayoutAdBannerBinding
import kotlinx.coroutines.launch
import nativeads.nativeAdController
import screen.dpInt
import app.tracking2.reportAdEvent

class BannerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /** 是否已开始加载广告 */
    var loading = false

    /** 广告刷新任务 */
    var refreshJob: RefreshHandle? = null

    /** 标记 view 是否已销毁 */
    var isDestroyed = false

    /** 加载占位 view */
    val placeholderView = View(context).apply {
        // Full width and 65 dp tall. It is added before the ad layout in init, so the ad root sits
        // on top of it in the FrameLayout.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            65.dpInt()
        )
    }

    /** 广告容器 */
    val binding = LayoutAdBannerBinding.inflate(LayoutInflater.from(context), this, false)

    /**
     * The binding is inflated with attachToRoot false, so both children are added here,
     * placeholder first.
     */
    init {
        addView(placeholderView)
        addView(binding.root)
    }

    /**
     * Sends the scene-show event, then either marks the scene used with the banner controller
     * (showAd passes true) or dismisses it (loadBanner passes false). Both callers skip this on
     * refreshes.
     */
    private fun reportSceneShow(sceneId: AdPlacement, isUsed: Boolean) {
        reportAdEvent(AdEvents.nameOf(3), sceneId.sceneId, true)

        if (isUsed) {
            bannerAdController.sceneUsage.markUsed(sceneId.sceneId)
        } else {
            dismissScene(sceneId.sceneId)
        }
    }

    fun showAd(
        who: String,
        activity: FragmentActivity,
        isRefresh: Boolean,
        sceneId: AdPlacement,
        onReady: (() -> Unit)? = null
    ) {
        if (isDestroyed) return

        if (!isRefresh) {
            reportSceneShow(sceneId, true)
        }

        //有缓存广告时直接回调
        if (bannerAdController.cachedAdInfo() != null || isReady(who)) {
            // onReady runs at once when the banner controller has cached info or isReady(who)
            // holds; the load below starts either way.
            onReady?.invoke()
        }

        refreshJob?.cancel()

        val beginTime = System.currentTimeMillis()

        // The load runs in the activity's lifecycleScope, so it is cancelled when that activity is
        // destroyed.
        activity.lifecycleScope.launch { BannerLoadAction(this@BannerView, who, activity, sceneId).load() }
    }

    fun loadBanner(
        who: String,
        activity: FragmentActivity,
        isRefresh: Boolean,
        sceneId: AdPlacement,
    ) {
        if (isDestroyed) return

        if (!isRefresh) {
            reportSceneShow(sceneId, false)
        }

        isVisible = true

        refreshJob?.cancel()

        val beginTime = System.currentTimeMillis()

        activity.lifecycleScope.launch { BannerLoadWithSizeAction(this@BannerView, who, activity, sceneId).load() }
    }

    fun show(
        activity: FragmentActivity,
        adSceneBan: AdPlacement,
    ) {
        // Log tag, e.g. "[show][5] " when sceneId is 5.
        val who = "[show][${adSceneBan.sceneId}] "

        // When the flag is off or the scene is blocked, the view is hidden and nothing is loaded
        // or reported; loading is left as it was.
        if (!AdSwitch.isEnabled("banner")) {
            isVisible = false
            return
        }

        //场景禁止展示广告
        if (AdSdk.isSceneBlocked(adSceneBan.sceneId, bannerAdController.config)) {
            isVisible = false
            return
        }

        //如果正在刷新，避免重复刷新
        if (loading) {
            // loading is set below before either path starts, and later calls return here while it
            // stays true.
            return
        }

        loading = true
        placeholderView.isVisible = true

        // A controller with no cached ad counts as -1.0, so any cached value above -1.0 beats it.
        val nativeEcpm = nativeAdController.cachedAdInfo().let {
            if (it != null) {
                AdEcpmValue(
                    type = AdType.NATIVE,
                    value = it.value,
                    precision = it.precision
                )
            } else {
                AdEcpmValue(AdType.NATIVE, -1.0, 4)
            }
        }

        val bannerEcpm = bannerAdController.cachedAdInfo().let {
            if (it != null) {
                AdEcpmValue(
                    type = AdType.BANNER,
                    value = it.value,
                    precision = it.precision
                )
            } else {
                AdEcpmValue(AdType.BANNER, -1.0, 4)
            }
        }

        // The test is strictly greater, so a tie goes to showAd, including both at -1.0 when
        // nothing is cached. For example, native 1.2 against no banner (-1.0) takes loadBanner,
        // and native 0.8 against banner 1.5 takes showAd.
        if (nativeEcpm.value > bannerEcpm.value) {
            //展示native广告
            loadBanner(
                who = who,
                activity = activity,
                isRefresh = false,
                sceneId = adSceneBan,
            )
        } else {
            //展示banner广告
            showAd(
                who = who,
                activity = activity,
                isRefresh = false,
                sceneId = adSceneBan,
                onReady = { DeferredTask(this, 0)() }
            )
        }
    }

    /** Loads the ad of [placement] into this view; same as [show]. */
    fun load(activity: FragmentActivity, placement: AdPlacement) = show(activity, placement)

    /** Same as [show]. */
    fun loadBanner(activity: FragmentActivity, placement: AdPlacement) = show(activity, placement)

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // After this, showAd and loadBanner return at once, and the current refresh handle is
        // cancelled.
        isDestroyed = true
        refreshJob?.cancel()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        this.visibility
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
