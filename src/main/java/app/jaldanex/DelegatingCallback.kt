package app.jaldanex

import app.ads3.NativeAdCallback
import app.callback.ResetListener

/**
 * Run when the native interstitial ends (closed, completed or failed): marks the [callback]
 * handled so Back may close the screen. [kind] is the merged-lambda case (4 for this one);
 * [showListener] is reset by the screen itself when it goes away.
 */
class DelegatingCallback(val kind: Int, private val callback: NativeAdCallback, val showListener: ResetListener?) : () -> Unit {
    override fun invoke() {
        callback.handled = true
    }
}
