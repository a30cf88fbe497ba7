/*
 * Picks which ad, if any, to show for a position and waits for placements to become ready. showAd
 * compares the eCPM looked up for the position with a fixed NATIVE entry of -1.0 and takes the
 * higher one. It then either reports a failed show or takes one of two paths: an in-scene show
 * through the service, or a native show that hands a NativeAdCallback to AdfsintActivity and
 * launches it. When nothing is shown, each path reports the result through AdUtils and resets the
 * listener. awaitAdReady polls placement readiness and the loader's failure flag.
 */
package app.ads3

import app.ads2.*
import app.ads2.AdEcpmValue
import app.ads2.AdType
import app.ads.model.AdNetworkInfo as AdFormat
import app.ads.loader.AdPlacement
import ads.show.AdShowReporter
import state.LoadState as AdSlotLoader
import state.StateRegistry as LoaderRegistry
import app.ads6.AdUtils
import app.callback.ResetListener
import app.common.KeyedRef
import app.placement.AdPosition
import app.tracking2.AppHelpers
import app.ads.listener.DelegatingBridge
import app.ads5.AdComponent
import android.app.Activity
import android.content.Intent
import com.lorlerio.dailyalert.ui.adfs.AdfsintActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

object AdShowHelper {
    suspend fun showAd(
        adPositionId: String,
        activity: Activity,
        debugLabel: String,
        elapsedMs: Long,
        position: AdPosition,
        showListener: ResetListener?
    ) {
        val manager = service
        // The NATIVE entry at -1.0 loses to any non-negative eCPM from getEcpmInfo. For example,
        // 2.5 and -1.0 sort to [2.5, -1.0], so the looked-up entry is picked.
        val ecpmList = listOf(
            getEcpmInfo(adPositionId),
            AdEcpmValue(AdType.NATIVE, -1.0, 1)
        )
        val ecpmWrapperId = 7

        val adEcpmList = ecpmList
            .sortedByDescending { it.value }
        val adEcpm = adEcpmList[0]

        // True only when both entries are non-negative. It switches the logged bid value between
        // its plain form and its bid-prefixed form.
        val isMultiSource = adEcpmList[0].value >= 0.0 && adEcpmList[1].value >= 0.0
        val ecpmValue = adEcpm.value
        val positionId = position.id
        // A negative top value means no entry has a usable eCPM. The show is reported with
        // debugLabel in place of "suc", INT is reported and the listener is reset.
        if (ecpmValue < 0.0) {
            AdUtils.reportShowResult(elapsedMs, positionId, debugLabel)
            reportEcpm(positionId, AdType.INT)
            showListener?.reset()
            return
        }
        val adType = adEcpm.type
        val precision = adEcpm.precision

        // Branches on enum position, so reordering the AdType constants changes which path runs.
        // Ordinals 2 and 3 share the in-scene path and ordinal 4 takes the activity path.
        when (adType.ordinal) {
            2, 3 -> {
                reportEcpm(positionId, adType)
                val manager2 = service
                // If the placement is not ready, nothing is shown and the failure is reported
                // before any show event is logged.
                if (!AdPlacement.isReady(adPositionId)) {
                    AdUtils.reportShowResult(elapsedMs, positionId, debugLabel)
                    showListener?.reset()
                    return
                }
                AdUtils.reportShowResult(elapsedMs, positionId, "suc")
                val paramPair = Pair("scene", positionId)
                val bidStatus = if (!isMultiSource) "int" else "bidint"
                val bidPair = Pair("bid", bidStatus)
                val plPair = Pair("plat", precision.toString())
                AppHelpers.logEvent(
                    "dw_ad_show_times_scene",
                    paramPair,
                    bidPair,
                    plPair
                )
                val interType = AdFormat.INTER
                val interShowReporter = AdShowReporter(false, positionId, precision, DelegatingBridge(showListener, 17))
                // The listener reaches the show call wrapped twice: in a DelegatingBridge inside
                // the reporter, and that reporter is itself wrapped in another DelegatingBridge.
                manager2.showRewardAdInScene(
                    adPositionId,
                    activity,
                    positionId,
                    interType,
                    adEcpm,
                    DelegatingBridge(interShowReporter, 9)
                )
                return
            }

            4 -> {
                adPositionId.plus(" -")
                dismissScene(positionId)
                val nativeReady = isReady(adPositionId)
                if (!nativeReady) {
                    AdUtils.reportShowResult(elapsedMs, positionId, debugLabel)
                    showListener?.reset()
                    return
                }
                AdUtils.reportShowResult(elapsedMs, positionId, "suc")
                val paramPair = Pair("scene", positionId)
                val bidStatus = if (!isMultiSource) "nat" else "bidnat"
                val bidPair = Pair("bid", bidStatus)
                val plPair = Pair("plat", precision.toString())
                AppHelpers.logEvent(
                    "dw_ad_show_times_scene",
                    paramPair,
                    bidPair,
                    plPair
                )
                val container = Ref.ObjectRef<Any?>()
                val callback = NativeAdCallback(container, adPositionId, positionId, adEcpm, showListener)
                // The callback goes into a static field before startActivity, so it is already set
                // when the launched activity runs.
                AdfsintActivity.pendingCallback = callback
                activity.startActivity(Intent(activity, AdfsintActivity::class.java))
            }

            else -> {
                // Any other ordinal is handled the same way as a negative eCPM.
                AdUtils.reportShowResult(elapsedMs, positionId, debugLabel)
                reportEcpm(positionId, AdType.INT)
                showListener?.reset()
                return
            }
        }
    }

    /**
     * Returns "suc" at once when the placement is ready; otherwise it waits 500 ms before polling
     * starts.
     */
    suspend fun awaitAdReady(placementKey: String): String {
        if (AdPlacement.isReady(placementKey)) return "suc"
        delay(500L)
        val elapsedMs = Ref.IntRef()
        val timeoutMs = 12000
        // Polls every 100 ms until the ad is ready, its loader reports a failure, or the timeout passes.
        while (elapsedMs.element < timeoutMs) {
            val pending = AdPlacement.isReady(placementKey)
            // Each as-cast throws ClassCastException if the slot, its target or the loader map has
            // another runtime type. A missing key gives null, which counts as not failed.
            val slot = AdPlacement.loaderSlot.value as KeyedRef
            val loader = ((slot.target as LoaderRegistry).loaders as HashMap<*, *>)[slot.key as String] as AdSlotLoader?
            val timedOut = loader != null && loader.failed.get()
            if (elapsedMs.element > 4000) {
                // Readiness wins over the loader's failed flag when both hold, so a ready
                // placement with a failed loader still gives "suc".
                if (pending || timedOut) {
                    return if (pending) "suc" else "fail"
                }
            } else if (pending || timedOut) {
                return if (pending) "suc" else "fail"
            }
            delay(100L)
            elapsedMs.element += 100
        }
        // Reached after 120 polls of 100 ms each, about 12.5 s in all when the initial 500 ms wait
        // is counted.
        return "timeout"
    }
}
