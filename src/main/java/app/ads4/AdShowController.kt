/*
 * Decides when and which full-screen ad to show for a scene. waitForAdLoad polls a fill check
 * every 50 ms in two phases, feeds progress into a ResetListener and returns "suc", "fail" or
 * "timeout". showAd gathers eCPM values for three ad kinds and picks the highest. It then runs
 * network, init and readiness guards, logs the show and hands the ad to the shared service. Both
 * are suspend functions, and showAd resets the same listener on each failed guard.
 */
package app.ads4

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.ads.loader.AdPlacement
import app.ads.model.AdNetworkInfo
import app.ads.om.OmAdManager
import app.ads2.AdEcpmValue
import app.ads2.AdType
import app.ads2.dismissScene
import app.ads2.getEcpmInfo
import app.ads2.isReady
import app.ads2.reportEcpm
import app.ads2.service
import app.ads6.AdUtils
import app.ad.banner.DeferredTask
import app.ads.listener.DelegatingBridge
import app.callback.ResetListener
import app.lifecycle.AppState
import app.tracking2.AppHelpers
import ads.show.AdShowReporter
import com.lorlerio.dailyalert.App
import kotlinx.coroutines.delay

object AdShowController {
    /**
     * The fill condition is built once from the scene's settings and readiness, then re-evaluated
     * on each poll; DeferredTask decides when waiting may stop early.
     */
    suspend fun waitForAdLoad(scene: String, waitTaskListener: ResetListener): String {
        val config = AdSettings.isEnabled(scene)
        val taskManager = AdSession.isAdReady(scene)

        val fillCondition = LatLng2(config, scene, taskManager)

        val waitStatus = DeferredTask(scene, 1)
        val shortWaitMs = 4_000L
        val longWaitMs = 12_000L
        val pollStepMs = 50L

        if (fillCondition()) {
            // A fill that is already present still waits 50 × 10 = 500 ms before reporting
            // success.
            delay(pollStepMs * 10)
            return "suc"
        }

        // First phase (progress up to 70%): only ends early once the wait is over
        var waitMs = 0
        // 4000 / 50 gives 80 polls. After the first poll, progress is 0.7 × 50 / 4000 = 0.00875,
        // and it reaches 0.7 at 4000 ms. When the wait ends, the result follows the fill check
        // from that same poll.
        while (waitMs < shortWaitMs) {
            val loaded = fillCondition()
            val ended = waitStatus.isTaggedEnabled()
            if (ended) return if (loaded) "suc" else "fail"

            delay(pollStepMs)
            waitMs += pollStepMs.toInt()
            waitTaskListener.setThreshold(0.7f * (waitMs.toFloat() / shortWaitMs.toFloat()))
        }

        // Second phase (progress 70% to 100%): ends as soon as an ad is ready or the wait is over
        waitMs = 0
        // 12000 − 4000 leaves 8000 ms, so there are 160 more polls, each adding 0.3 × 50 / 8000 to
        // the progress.
        val remain = longWaitMs - shortWaitMs
        while (waitMs < remain) {
            val loaded = fillCondition()
            val ended = waitStatus.isTaggedEnabled()
            if (loaded || ended) return if (loaded) "suc" else "fail"

            delay(pollStepMs)
            waitMs += pollStepMs.toInt()
            waitTaskListener.setThreshold(0.7f + (0.3f * (waitMs.toFloat() / remain.toFloat())))
        }

        // Neither phase returned early, so progress is forced to full before the timeout is
        // reported.
        waitTaskListener.setThreshold(1f)
        return "timeout"
    }

    /**
     * Reports whether the active network claims internet capability. No active network or no
     * capabilities gives false.
     */
    private fun checkNetwork(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return try {
            val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
        } catch (e: Exception) {
            e.printStackTrace()
            // Fallback used only if the capabilities lookup throws.
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            activeNetworkInfo != null && activeNetworkInfo.isConnected
        }
    }

suspend fun showAd(scene: String, activity: Activity, adType: String, startTime: Long, waitTaskListener: ResetListener) {
        // A value of -1.0 marks a kind as unavailable. The interstitial value comes from
        // getEcpmInfo only when AdSettings enables the scene.
        val rewardVideo = if (AdSettings.isEnabled(scene)) {
            getEcpmInfo(scene)
        } else {
            AdEcpmValue(AdType.INT, -1.0, 1)
        }

        val hasAdReady = AdSession.isAdReady(scene)

        // The open-ad value comes from OmAdManager only when the session reports the scene ready;
        // a missing info object also falls back to -1.0.
        val splashEcpm = if (hasAdReady) {
            OmAdManager.getAdInfo()
                ?.let { AdEcpmValue(AdType.OPEN, it.value, it.precision) }
                ?: AdEcpmValue(AdType.OPEN, -1.0, 4)
        } else {
            AdEcpmValue(AdType.OPEN, -1.0, 1)
        }

        val nativeEcpm = AdEcpmValue(AdType.NATIVE, -1.0, 1)

        var nativeInter: AdEcpmValue
        val values = arrayListOf(rewardVideo, splashEcpm, nativeEcpm)
            .also {
                // The descending sort puts the highest eCPM first. For example, 2.5, 1.2 and -1.0
                // keep that order, and 2.5 is chosen.
                it.sortWith(compareByDescending { ecpm -> ecpm.value })
            }

        // presence-of-nonnegative → isInter
        val isInter = values.filter { it.value >= 0.0 }.size >= 2

        nativeInter = values.first()

        // If even the first value is negative, no kind has an eCPM, and the no-fill path takes
        // over.
        if (nativeInter.value < 0.0) {
            AdSession.handleNoFill(scene, adType, startTime, waitTaskListener)
        } else {
            // Ordinals 0-1 are open ads, 2-3 interstitials, 4 native
            when (nativeInter.type.ordinal) {
                0, 1 -> {
                    // This is marked before any guard, so it stays marked even when a later guard
                    // stops the show.
                    AdSession.markShown(nativeInter.type)
                    if (!checkNetwork(App.appContext)) {
                        waitTaskListener.reset()
                        return
                    }

                    if (!AppState.initialized) {
                        waitTaskListener.reset()
                        return
                    }

                    if (!OmAdManager.isEnabled(scene)) {
                        waitTaskListener.reset()
                        return
                    }

                    if (!AdSession.isAdReady(scene)) {
                        waitTaskListener.reset()
                        return
                    }

                    val sceneTag = scene
                    // Reached only after all four guards pass. Each failing guard resets the
                    // listener and returns without showing.
                    AdUtils.reportSceneCost(startTime, sceneTag, "suc")
                    AppHelpers.logStatEventPairs(
                        "dw_ad_show_times_scene",
                        Pair("scene", sceneTag),
                        Pair("bid", if (isInter) "bidopen" else "open"),
                        Pair("plat", nativeInter.platform.toString())
                    )

                    // The reporter is given a callback that resets the listener.
                    val reporter = AdShowReporter(true, sceneTag, nativeInter.platform) { waitTaskListener.reset() }
                    service.showSceneAd(
                        scene, activity, sceneTag, AdNetworkInfo.OPEN,
                        nativeInter,
                        reporter)
                }

                2, 3 -> {
                    val sceneTag = scene
                    // The eCPM is reported before the guards, so it is sent even if the ad is not
                    // shown.
                    reportEcpm(sceneTag, nativeInter.type)
                    if (!checkNetwork(App.appContext)) {
                        waitTaskListener.reset()
                        return
                    }

                    if (!AppState.initialized) {
                        waitTaskListener.reset()
                        return
                    }

                    if (!AdPlacement.isEnabled(scene)) {
                        waitTaskListener.reset()
                        return
                    }

                    if (!AdSettings.isEnabled(scene)) {
                        waitTaskListener.reset()
                        return
                    }

                    AdUtils.reportSceneCost(startTime, sceneTag, "suc")
                    AppHelpers.logStatEventPairs(
                        "dw_ad_show_times_scene",
                        Pair("scene", sceneTag),
                        Pair("bid", if (isInter) "bidint" else "int"),
                        Pair("plat", nativeInter.platform.toString())
                    )

                    val reporter = AdShowReporter(true, sceneTag, nativeInter.platform) { waitTaskListener.reset() }
                    // The reporter is wrapped in a DelegatingBridge for the interstitial show
                    // call.
                    service.showRewardAdInScene(scene, activity, sceneTag, AdNetworkInfo.INTER,
                        nativeInter, DelegatingBridge(reporter, 9))
                }

                4 -> {
                    // The scene is dismissed before the guards run.
                    dismissScene(scene)
                    if (!checkNetwork(App.appContext)) {
                        waitTaskListener.reset()
                        return
                    }

                    if (!AppState.initialized) {
                        waitTaskListener.reset()
                        return
                    }

                    if (!isReady(scene)) {
                        waitTaskListener.reset()
                        return
                    }

                    // This branch shows nothing itself and resets the listener even when every
                    // guard passes.
                    waitTaskListener.reset()
                }

                else -> {
                    // Any other ordinal is treated the same as having no fill.
                    AdSession.handleNoFill(scene, adType, startTime, waitTaskListener)
                }
            }
        }
    }
}
