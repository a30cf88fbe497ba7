/*
 * Coordinates ad SDK startup and ad display behind one shared readiness gate. Every public method
 * first suspends in waitForReady, which holds a mutex and polls the finished flag for up to 15
 * seconds before marking the SDK ready. Startup paths call initialize on the SDK and then
 * preloadAd, which starts a background loadAdWithRetry and asks the registries to load. The four
 * show methods share one pipeline: wrap the listener in a tagged callback, reject blocked scenes,
 * find a cached loader, stamp its adInfo with the scene, check the network handler, load state and
 * expiry, then hand the adapter to a Main-thread coroutine and let the registry cache check
 * filters. Display runs in GlobalScope, so each show method returns before the ad appears.
 */
package ads

import app.ads.listener.DelegatingBridge
import app.ads.listener.ListenerAdapter
import ads.mediator.ProxyCallback
import app.ads2.AdCallback
import app.ads2.AdEcpmValue
import adlog.logShowRequest
import app.ads.model.AdNetworkInfo
import adsdk.AdSdk
import app.views.AdContainer
import ads2.AdCallbackAdapter
import bannerads.AdRegistry
import bannerads.AdShowResult
import app.ads.om.OmAdManager
import interstitialads.OmInterstitialAwaiter
import app.ads5.AdFactory
import app.ads5.AdLogListener
import app.ads5.AdService
import app.ads5.AdState
import mediation.InterstitialRegistry
import app.ads5.LoaderFactory
import app.ads5.LogListener
import mediation.NativeRegistry
import app.ads5.SdkGlobals
import app.ads5.SecondAdFactory
import app.ads5.SimpleAdFactory
import app.ads5.ThirdAdFactory
import ads3.AdReporter
import app.ads.loader.AdPlacement
import app.ads.loader.InterstitialAwaiter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.TextView
import com.mitavio.sdk.api.nativead.AdIconView
import com.mitavio.sdk.api.nativead.MediaView
import com.weather.forecast.dailyalert.R
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume

// ==================== 广告显示管理器 ====================
object AdShowManager {

    /**
     * Shared reference to the AdSdk singleton; initAndPreload and reloadAd call initialize through
     * it.
     */
    val sdkManager: AdSdk = AdSdk
    /**
     * Serializes waitForReady so only one caller runs the polling loop; the others queue on lock
     * and leave at the re-check once finished is true.
     */
    val mutex = kotlinx.coroutines.sync.Mutex()

    @Volatile
    var finished: Boolean? = null

    // ==================== SDK 初始化 ====================

    /**
     * 初始化 SDK 和预加载广告
     */
    suspend fun initAndPreload() {
        // Readiness is awaited before initialize, so on a first call this can suspend for up to 15
        // seconds before the SDK is touched.
        waitForReady("")
        sdkManager.initialize()
        // An empty placement id is passed here; reloadAd is the variant that preloads a given one.
        preloadAd("")
    }

    /**
     * 0. 启动各类广告的预加载
     */
    fun preloadAd(placementId: String): Unit {
        // A new MainScope is created on each call and the job is not kept, so preloadAd returns at
        // once while loadAdWithRetry suspends in waitForReady and then loads in the background.
        MainScope().launch { loadAdWithRetry(placementId) }
        AdReporter.trackAdEvent(placementId, null)
        // The bridge is tagged with the placement id plus a fixed suffix, e.g. "home
        // IAD_PUB_1004723" for placementId "home"; the true argument is passed as-is to the
        // registry's load.
        AdRegistry.holder.load(true, DelegatingBridge("$placementId IAD_PUB_1004723", null))
    }

    /**
     * 最多等待 15 秒，之后标记为就绪
     */
    suspend fun waitForReady(placementId: String) {
        // Fast path without the lock: once finished is true, every later call returns immediately.
        if (finished == true) return

        mutex.lock()
        try {
            // Re-check after acquiring the lock: if A and B call at the same moment, A polls and
            // sets finished, then B gets the lock here and returns without a second wait of up to
            // 15 seconds.
            if (finished == true) return

            var elapsedTime = 0

            // Polls every 100 ms; the loop ends early only if finished is set to true outside this
            // method, otherwise after 150 iterations (15000 ms).
            while (elapsedTime < 15000 && finished != true) {
                delay(100)
                elapsedTime += 100
            }

            // Set even on timeout, so readiness is assumed after 15 seconds whether or not
            // anything else reported it.
            finished = true
        } finally {
            // Unlocking in finally means a cancelled delay, which throws CancellationException,
            // does not leave the mutex held and block every later caller.
            mutex.unlock()
        }
    }

    /**
     * 1. 等待就绪后加载广告（非预加载）
     */
    suspend fun showSplashAd(placementId: String): Any? {
        // Readiness is awaited with an empty id; waitForReady never reads its argument, so this
        // behaves the same as passing the placement id.
        waitForReady("")
        // false is passed here, while loadAdWithRetry passes true for its preload calls; the
        // awaited result is returned untyped as Any?.
        val loader = InterstitialAwaiter.awaitAd(placementId, false)
        return loader
    }

    /**
     * 2. 等待就绪后加载广告（非预加载）
     */
    suspend fun showInterstitialAd(placementId: String): Any? {
        waitForReady(placementId)
        // Same as showSplashAd, but the load is awaited through OmInterstitialAwaiter.
        val interstitialLoader = OmInterstitialAwaiter.awaitAd(placementId, false)
        return interstitialLoader
    }

    /**
     * 3. 等待原生广告加载回调
     */
    suspend fun awaitAdLoad(placementId: String): Boolean {
        waitForReady("")
        return suspendCancellableCoroutine<Boolean> { cont ->
            val flag = AtomicBoolean(false)
            // The callback may fire more than once; compareAndSet lets only the first result
            // resume the coroutine, because resuming a continuation twice throws
            // IllegalStateException.
            AdReporter.trackAdEvent(placementId) { loaded ->
                if (flag.compareAndSet(false, true)) {
                    cont.resume(loaded)
                }
            }
        }
    }


    // ==================== 广告初始化和预加载 ====================

    /**
     * 4. 加载尚未就绪的广告，返回已就绪的数量
     */
    suspend fun loadAdWithRetry(placementId: String): Int {
        waitForReady(placementId)
        var successCount = 0

        // Readiness is counted before any loading. If AdPlacement is ready and OmAdManager is not,
        // the result is 1 and only the OM awaiter is called; loads started here do not raise the
        // count.
        if (AdPlacement.isReady(placementId)) {
            successCount++
        } else {
            // The awaiter's result is ignored; true is passed as the preload flag, which preloadAd
            // relies on when it launches this method.
            InterstitialAwaiter.awaitAd(placementId, true)
        }

        if (OmAdManager.isReady(placementId)) {
            successCount++
        } else {
            OmInterstitialAwaiter.awaitAd(placementId, true)
        }

        // Always between 0 and 2.
        return successCount
    }

    /**
     * 5. 停止所有自动重试的广告加载器
     */
    suspend fun destroyAll() {
        waitForReady("")
        SdkGlobals.isDebug = true
        // The five factory caches are scanned the same way; null entries and loaders without
        // autoRetry are skipped, and only auto-retrying loaders get stop().
        SimpleAdFactory.instance.cache.values.forEach { adLoader ->
            if (adLoader?.autoRetry == true) {
                adLoader.stop()
            }
        }
        AdFactory.instance.cache.values.forEach { adLoader ->
            if (adLoader?.autoRetry == true) {
                adLoader.stop()
            }
        }
        LoaderFactory.instance.cache.values.forEach { adLoader ->
            if (adLoader?.autoRetry == true) {
                adLoader.stop()
            }
        }
        SecondAdFactory.instance.cache.values.forEach { adLoader ->
            if (adLoader?.autoRetry == true) {
                adLoader.stop()
            }
        }
        ThirdAdFactory.instance.cache.values.forEach { adLoader ->
            if (adLoader?.autoRetry == true) {
                adLoader.stop()
            }
        }
    }

    /**
     * 6. 初始化 SDK 并预加载指定广告
     */
    suspend fun reloadAd(placementId: String) {
        // Same order as initAndPreload: readiness, then initialize, then preloadAd, here with this
        // placement.
        waitForReady(placementId)
        sdkManager.initialize()
        preloadAd(placementId)
    }

    // ==================== 广告展示API ====================

    /**
     * 7. 基础广告设置场景展示
     */
    suspend fun showAdInScene(
        placementId: String,
        activity: Activity,
        adContainer: ViewGroup,
        sceneId: String,
        adNetworkInfo: AdNetworkInfo,
        platShowListener: ProxyCallback
    ): AdShowResult {
        waitForReady("")
        val callback = AdCallbackAdapter("$placementId IAD_PUB_1004723", platShowListener)

        // The cast throws ClassCastException if the holder's registry is not an AdLogListener, and
        // it runs before the blocked-scene check.
        val bannerRegistry = AdRegistry.holder.registry as AdLogListener

        // A true result from isPlacementBlocked is treated as a blocked scene. The call returns
        // before any loader is looked up or cached.
        if (SdkGlobals.isPlacementBlocked(sceneId, 1)) {
            platShowListener.onError(-20014, "ERROR_AD_SHOW_SCENE_BLOCK")
            // Blocked scenes get a null loader with type 0, and the registry cache is not touched.
            return AdShowResult(null, 0)
        }

        // A null loader skips the whole apply block; no show error is raised, and the cache
        // records the miss below.
        val loader = bannerRegistry.findLoader(callback, adNetworkInfo)
        loader?.apply {
            // The show listener is replaced before any check, so the onShowError calls below
            // report through the tagged callback.
            showListener = callback
            showTracker.track(this)

            adInfo.sceneId = sceneId
            adInfo.sceneType = adNetworkInfo
            adInfo.showCalled = true
            // Scene fields are written before the checks, so they are set and the request is
            // logged even when the show then fails.
            adInfo.applyShowInfo(adInfo.adUnit, showInfo)

            adInfo.logShowRequest()

            // Checks run in a fixed order and the first failure wins: a missing or uninitialized
            // handler gives -20008, a state other than OM_SUCCESS gives -20009, an expired ad
            // gives -20010, and a null adapter gives -20011.
            val handler = AdService.instance.getHandler(adInfo.networkId)
            when {
                handler != null && handler.isInitialized() -> {
                    if (state == AdState.OM_SUCCESS) {
                        if (isExpired()) {
                            onShowError(-20010, "ERROR_AD_SHOW_EXPIRED")
                        } else {
                            adapter?.let {
                                // GlobalScope is not tied to the caller, so cancelling the caller
                                // does not cancel the display, and the result below is returned
                                // before the ad is shown.
                                GlobalScope.launch(Dispatchers.Main) { loadSceneAd(it, activity, adContainer) }
                            } ?: onShowError(-20011, "ERROR_AD_SHOW_NULL")
                        }
                    } else {
                        onShowError(-20009, "ERROR_AD_SHOW_NO_LOAD")
                    }
                }

                else -> onShowError(-20008, "ERROR_AD_SHOW_SDK_NO_INIT")
            }
        }

        bannerRegistry.cache.apply {
            // A found loader goes through checkFilters; a miss goes to cacheResult under the
            // registry's ad unit id with the callback.
            if (loader != null) checkFilters(loader) else cacheResult(bannerRegistry.adUnitId, callback)
        }

        // The loader is returned even if a show error was raised above; showNativeAd returns 1 in
        // this position instead of 0.
        return AdShowResult(loader, 0)
    }

    /**
     * 8. 激励视频广告设置场景展示
     */
    suspend fun showRewardAdInScene(
        placementId: String,
        activity: Activity,
        sceneId: String,
        adNetworkInfo: AdNetworkInfo,
        adEcpmValue: AdEcpmValue,
        platShowListener: DelegatingBridge
    ): Unit {

        waitForReady("")

        // The label embeds the scene in brackets, e.g. placement "p" and scene "s" give "p[s]
        // IAD_PUB_1004721"; the 9 is passed through unchanged.
        val callback = DelegatingBridge(
            platShowListener,
            "$placementId[$sceneId] IAD_PUB_1004721", 9
        )

        val interstitialRegistry = AdPlacement.loader.registry as InterstitialRegistry

        // The block check uses type 2 here, against 1 in showAdInScene, 3 in showNativeAd and 5 in
        // showSceneAd; the blocked error goes to onAdError.
        if (SdkGlobals.isPlacementBlocked(sceneId, 2)) {
            platShowListener.onAdError(-20014, "ERROR_AD_SHOW_SCENE_BLOCK")
            return
        }

        // Same pipeline as showAdInScene, with a different registry and error call, and
        // loadSceneRewardAd as the coroutine target.
        val loader = interstitialRegistry.findLoader(callback, adNetworkInfo)
        loader?.apply {
            showListener = callback
            showTracker.track(this)

            adInfo.sceneId = sceneId
            adInfo.sceneType = adNetworkInfo
            adInfo.showCalled = true
            adInfo.applyShowInfo(adInfo.adUnit, showInfo)

            adInfo.logShowRequest()

            val handler = AdService.instance.getHandler(adInfo.networkId)
            when {
                handler != null && handler.isInitialized() -> {
                    if (state == AdState.OM_SUCCESS) {
                        if (isExpired()) {
                            onShowError(-20010, "ERROR_AD_SHOW_EXPIRED")
                        } else {
                            adapter?.let {
                                GlobalScope.launch(Dispatchers.Main) { loadSceneRewardAd(activity, it) }
                            } ?: onShowError(-20011, "ERROR_AD_SHOW_NULL")
                        }
                    } else {
                        onShowError(-20009, "ERROR_AD_SHOW_NO_LOAD")
                    }
                }
                else -> onShowError(-20008, "ERROR_AD_SHOW_SDK_NO_INIT")
            }
        }

        interstitialRegistry.cache.apply {
            // Unlike showAdInScene, a miss is not passed to cacheResult; only a found loader is
            // checked against filters.
            if (loader != null) checkFilters(loader)
        }
    }

    /**
     * 9. 原生广告设置场景展示
     */
    suspend fun showNativeAd(
        placementId: String,
        activity: Activity,
        adContainer: ViewGroup,
        templateType: Int,
        sceneId: String,
        adNetworkInfo: AdNetworkInfo,
        platShowListener: AdCallback
    ): AdShowResult {
        waitForReady("")
        // 2, 11 and 10 pick the ban, int and open layouts; any other value, e.g. 5, falls back to
        // layout_ad_native.
        val layoutRes = when (templateType) {
            2 -> R.layout.layout_ad_native_ban
            11 -> R.layout.layout_ad_native_int
            10 -> R.layout.layout_ad_native_open
            else -> R.layout.layout_ad_native
        }

        // Inflated with attachToRoot false so it is not added to adContainer here; it is wrapped
        // in an AdContainer, which is handed to loadSceneNativeAd.
        val adViewContainer = LayoutInflater.from(activity).inflate(layoutRes, adContainer, false)
        val tvTitle = adViewContainer.findViewById<View>(R.id.ad_title)
        val tvBody = adViewContainer.findViewById<View>(R.id.ad_desc)
        val tvCallToAction = adViewContainer.findViewById<View>(R.id.ad_btn)
        val mMediaView = adViewContainer.findViewById<MediaView>(R.id.ad_media)
        val mIconView = adViewContainer.findViewById<AdIconView>(R.id.ad_icon_media)
        val adFlag = adViewContainer.findViewById<TextView>(R.id.ad_badge)
        // The title, body, icon, call-to-action, media and badge views all come from the chosen
        // layout; findViewById returns null for an id that layout lacks.
        val nativeViewContainer = AdContainer(activity)
        nativeViewContainer.addView(adViewContainer)
        nativeViewContainer.setTitleView(tvTitle)
        nativeViewContainer.setDescView(tvBody)
        nativeViewContainer.setAdIconView(mIconView)
        nativeViewContainer.setCallToActionView(tvCallToAction)
        nativeViewContainer.setMediaView(mMediaView)
        nativeViewContainer.setAdFlagView(adFlag)



        // tvCallToAction is dereferenced without a null check, so each of the four layouts must
        // contain ad_btn or this line throws.
        tvCallToAction.visibility = View.VISIBLE


        val callback = AdCallbackAdapter(platShowListener, "$placementId IAD_PUB_1004722")

        val nativeRegistry = AdReporter.reporter.registry as NativeRegistry

        // Blocked native scenes return type 1 with a null loader, and the views inflated above are
        // not used.
        if (SdkGlobals.isPlacementBlocked(sceneId, 3)) {
            platShowListener.onError(-20014, "ERROR_AD_SHOW_SCENE_BLOCK")
            return AdShowResult(null, 1)
        }

        val loader = nativeRegistry.findLoader(callback, adNetworkInfo)
        loader?.apply {
            showListener = callback
            showTracker.track(this)

            adInfo.sceneId = sceneId
            adInfo.sceneType = adNetworkInfo
            adInfo.showCalled = true
            adInfo.applyShowInfo(adInfo.adUnit, showInfo)

            adInfo.logShowRequest()

            val handler = AdService.instance.getHandler(adInfo.networkId)
            when {
                handler != null && handler.isInitialized() -> {
                    if (state == AdState.OM_SUCCESS) {
                        if (isExpired()) {
                            onShowError(-20010, "ERROR_AD_SHOW_EXPIRED")
                        } else {
                            adapter?.let {
                                GlobalScope.launch(Dispatchers.Main) {
                                    // Both the caller's container and the wrapped native view are
                                    // handed over on the Main thread.
                                    loadSceneNativeAd(it, activity, adContainer, nativeViewContainer)
                                }
                            } ?: onShowError(-20011, "ERROR_AD_SHOW_NULL")
                        }
                    } else {
                        onShowError(-20009, "ERROR_AD_SHOW_NO_LOAD")
                    }
                }
                else -> onShowError(-20008, "ERROR_AD_SHOW_SDK_NO_INIT")
            }
        }

        nativeRegistry.cache.apply {
            // As in showAdInScene, a miss is recorded with cacheResult under this registry's ad
            // unit id.
            if (loader != null) checkFilters(loader) else cacheResult(nativeRegistry.adUnitId, callback)
        }

        return AdShowResult(loader, 1)
    }

    /**
     * 10. 广告设置场景展示
     */
    suspend fun showSceneAd(
        placementId: String,
        activity: Activity,
        sceneId: String,
        adNetworkInfo: AdNetworkInfo,
        adEcpmValue: AdEcpmValue,
        platShowListener: AdCallback
    ): Unit {
        waitForReady("")

        // Scene-tagged label built as in showRewardAdInScene, here with 16 passed through.
        val callback = DelegatingBridge(
            platShowListener,
            "$placementId[$sceneId] IAD_PUB_1004720",
            16
        )

        // The registry comes from OmAdManager's holder; a runtime type other than LogListener
        // throws ClassCastException.
        val bannerRegistry = OmAdManager.omHolder.registry as LogListener

        if (SdkGlobals.isPlacementBlocked(sceneId, 5)) {
            platShowListener.onError(-20014, "ERROR_AD_SHOW_SCENE_BLOCK")
            return
        }

        val loader = bannerRegistry.findLoader(callback, adNetworkInfo)
        loader?.apply {
            showListener = callback
            showTracker.track(this)

            adInfo.sceneId = sceneId
            adInfo.sceneType = adNetworkInfo
            adInfo.showCalled = true
            adInfo.applyShowInfo(adInfo.adUnit, showInfo)

            adInfo.logShowRequest()

            val handler = AdService.instance.getHandler(adInfo.networkId)
            when {
                handler != null && handler.isInitialized() -> {
                    if (state == AdState.OM_SUCCESS) {
                        if (isExpired()) {
                            onShowError(-20010, "ERROR_AD_SHOW_EXPIRED")
                        } else {
                            adapter?.let {
                                // loadSceneBannerAd gets only the adapter and activity; no
                                // container is passed.
                                GlobalScope.launch(Dispatchers.Main) { loadSceneBannerAd(it, activity) }
                            } ?: onShowError(-20011, "ERROR_AD_SHOW_NULL")
                        }
                    } else {
                        onShowError(-20009, "ERROR_AD_SHOW_NO_LOAD")
                    }
                }
                else -> onShowError(-20008, "ERROR_AD_SHOW_SDK_NO_INIT")
            }
        }

        bannerRegistry.cache.apply {
            // As in showRewardAdInScene, a miss is not cached, and the method returns nothing,
            // unlike showAdInScene and showNativeAd.
            if (loader != null) checkFilters(loader)
        }
    }
}
