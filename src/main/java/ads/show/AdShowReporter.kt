package ads.show

import app.ads2.AdCallback
import app.callback.ResetListener
import display.DisplayCallback
import wrapper.ForwardingAdListener
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Show callback of one scene ([sceneId], open ad when [isOpen], mediation [platform]): it records
 * the show and clicks and, once the ad is closed, completed or failed, tells [onDone] exactly once.
 * [onDone] may be a function, a ForwardingAdListener, a DisplayCallback, a ResetListener or an
 * AdCallback.
 */
class AdShowReporter(
    val isOpen: Boolean,
    val sceneId: String,
    val platform: Int,
    private val onDone: Any?
) : AdCallback, ForwardingAdListener {
    private val done = AtomicBoolean(false)

    /** Set by a slot that can show its scene again once an ad it waited for has loaded. */
    var showAgain: (() -> Unit)? = null

    @Volatile
    var shown = false
        private set

    @Volatile
    var clicks = 0
        private set

    override fun onAdStart() {
        shown = true
    }

    override fun onAdShow() = onAdStart()

    override fun onAdClicked() {
        clicks++
    }

    override fun onAdClose() = finish()

    override fun onAdCompleted() = finish()

    override fun setErrorMessage(code: Int, message: String) = finish()

    override fun onAdError(code: Int, message: String) = finish()

    override fun setFinished() = finish()

    override fun loadBanner() {
        showAgain?.invoke()
    }

    private fun finish() {
        if (!done.compareAndSet(false, true)) return
        when (val target = onDone) {
            is Function0<*> -> target()
            is ForwardingAdListener -> target.onAdClose()
            is DisplayCallback -> target.onDismissed()
            is ResetListener -> target.reset()
            is AdCallback -> target.setFinished()
        }
    }
}
