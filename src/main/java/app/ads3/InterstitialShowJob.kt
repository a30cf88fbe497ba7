/*
 * A coroutine block that shows an INTER-format ad in the given FrameLayout through the service.
 * Its reporter forwards show events to the NativeAdCallback and the listener through a
 * DelegatingCallback.
 */
package app.ads3

import app.ads2.*
import ads.show.AdShowReporter
import app.ads2.AdEcpmValue
import app.ads.model.AdNetworkInfo as AdFormat
import app.callback.ResetListener
import app.jaldanex.DelegatingCallback
import app.ui.BaseActivity
import android.widget.FrameLayout
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class InterstitialShowJob(
    private val result: Ref.ObjectRef<Any?>,
    private val tag: String,
    private val container: BaseActivity,
    private val layout: FrameLayout,
    private val positionId: String,
    private val adConfig: AdEcpmValue,
    private val callback: NativeAdCallback,
    private val showListener: ResetListener?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val manager = service
        val adType = AdFormat.INTER
        val reporter = AdShowReporter(false, positionId, adConfig.precision, DelegatingCallback(4, callback, showListener))
        // Overwrites the shared ref with whatever showNativeAd returns, so the ref holds that
        // value only after this block has run.
        result.element = manager.showNativeAd(tag, container, layout, 11, positionId, adType, reporter)
    }

}
