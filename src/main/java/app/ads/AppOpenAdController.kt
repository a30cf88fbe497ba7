/*
 * Decides whether an app-open ad may be loaded and shown, and passes screen-change interstitials
 * to OpenAdService.manager. showOpenAd runs a chain of checks: splash gate, city list, network, a
 * guard against shows too close together, a city-item check and a feature flag. The first check
 * that fails is logged to click stats with its reason; if all pass, loadAndShow is started without
 * waiting for it. waitAndShowAd either releases the ad and stamps lastShownTime, which that later
 * guard reads, or waits for the load and runs the callback on the main thread.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.fragment.app.FragmentActivity
import app.config.FeatureFlags
import app.openad.OpenAdService
import app.placement.AdPosition
import app.sched.continuation.SplashGate
import app.settings.AppSettings
import app.lifecycle.AppState
import app.sync.FeedApi
import app.time.AppClock
import app.tracking.staticAppClickStats
import java.util.Random
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 开屏广告控制器
 */
object AppOpenAdController {
    /**
     * Timestamp from AppClock.now(), written only when waitAndShowAd is called with waitForAd
     * false; it starts at 0, so the "[load] " guard in showOpenAd cannot trigger until that has
     * happened once.
     */
    private var lastShownTime = 0L
    private val randomDelayMs = Random().nextInt( 30 * 60 * 1000 )
    private val isFirstLaunch = AtomicBoolean(true)
    private val feedApi by lazy { FeedApi() }

    /**
     * adGoBack and showAd both delegate here, so they behave the same apart from their names.
     */
    @JvmStatic
    suspend fun runWithScheduler(
        fm: FragmentActivity,
        position: AdPosition,
        onDone: () -> Any?
    ) {
        // Wraps onDone so its return value, of any type, is dropped to fit the () -> Unit
        // parameter of show.
        val callback: () -> Unit = { onDone() }
        coroutineScope {
            OpenAdService.manager.show(fm, position, callback)
        }
    }

    /** Shows the interstitial of [position] when leaving a screen, then runs [onDone]. */
    @JvmStatic
    suspend fun adGoBack(activity: FragmentActivity, position: AdPosition, onDone: () -> Any?) =
        runWithScheduler(activity, position, onDone)

    /** Shows the interstitial of [position], then runs [onDone]. */
    @JvmStatic
    suspend fun showAd(activity: FragmentActivity, position: AdPosition, onDone: () -> Any?) =
        runWithScheduler(activity, position, onDone)

    /**
     * 展示开屏广告
     */
    suspend fun showOpenAd(sourceTag: String): Boolean {
        if (!SplashGate.shouldShowSplash(sourceTag, false)) return false
        // Rejects only when the city list was fetched and is empty; a failed or null fetch lets
        // the checks continue.
        if (feedApi.fetchCities().getOrNull()?.isEmpty() == true) return false
        // 网络检查
        val context = com.lorlerio.dailyalert.App.appContext
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var hasAnyNetworkInternet = false
        try {
            val activeNetwork = cm.activeNetwork
            val capabilities = cm.getNetworkCapabilities(activeNetwork)
            // Null capabilities, such as when there is no active network, compare as not true and
            // count as offline.
            hasAnyNetworkInternet = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        } catch (e: Exception) {
            e.printStackTrace()
            // On any exception the older activeNetworkInfo connected state is used instead.
            hasAnyNetworkInternet = cm.activeNetworkInfo?.isConnected == true
        }
        if (!hasAnyNetworkInternet) {
            staticAppClickStats("dw_ad_times_scene", "scene" to "on_open", "reason" to "nonet", "from" to AppState.initialized.toString())
            return false
        }
        // 防意外冷启
        if (sourceTag == "[load] " && AppClock.now() - lastShownTime < 10_000) {
            staticAppClickStats("dw_ad_times_scene", "scene" to "on_open", "reason" to "accident", "from" to AppState.initialized.toString())
            return false
        }
        // A non-null result is treated as the reject reason and logged as is; null means the check
        // passed.
        val rejectReason = withContext(Dispatchers.IO) { SplashGate.fetchCityItemsOrNull() }
        if (rejectReason != null) {
            staticAppClickStats("dw_ad_times_scene", "scene" to "on_open", "reason" to rejectReason, "from" to AppState.initialized.toString())
            return false
        }
        if (!FeatureFlags.isEnabled("open_interstitial")) {
            staticAppClickStats("dw_ad_times_scene", "scene" to "on_open", "reason" to "click", "from" to AppState.initialized.toString())
            return false
        }

        // The load runs in a new MainScope, so true is returned once it has started, not once an
        // ad has been shown.
        MainScope().launch {
            OpenAdService.manager.loadAndShow(sourceTag)
        }
        return true
    }

    suspend fun waitAndShowAd(waitForAd: Boolean, activity: Activity, callback: () -> Unit) {
        if (!waitForAd) {
            OpenAdService.manager.release()
            lastShownTime = AppClock.now()
            return
        }

        // The wait counter is reset before waiting for the load; the callback then runs on Main
        // whatever the load produced.
        AppSettings.openAdWaitCount = 0
        OpenAdService.manager.awaitLoad()
        withContext(Dispatchers.Main) {
            callback()
        }
    }

    /**
     * After initialization this requests a network-dependent load tagged "[] "; before it, only a
     * preload runs on IO.
     */
    suspend fun showIfEnabled() {
        if (AppState.initialized) {
            refreshIfOnline("[] ")
        } else {
            withContext(Dispatchers.IO) { OpenAdService.manager.preload() }
        }
    }

    /**
     * Same network test as showOpenAd; returns false without loading when offline, true once load
     * has been called on Main.
     */
    suspend fun refreshIfOnline(sourceTag: String): Boolean {
        val context = com.lorlerio.dailyalert.App.appContext
        var hasNet = false
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        try {
            val net = cm.activeNetwork
            hasNet = cm.getNetworkCapabilities(net)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        } catch (e: Exception) {
            e.printStackTrace()
            val net2 = cm.activeNetworkInfo
            hasNet = net2 != null && net2.isConnected
        }
        if (!hasNet) return false
        withContext(Dispatchers.Main) {
            OpenAdService.manager.load(sourceTag)
        }
        return true
    }
}
