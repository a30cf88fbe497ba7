package holder

import android.view.View
import android.view.WindowInsetsController

/**
 * Kind 28: the software-keyboard controller of a view ([v]) or of a window's insets controller ([w])
 * that app.ads.listener.DelegatingBridge builds; kind 2 is the source of its wrapped model loader.
 */
class LegacyController(@JvmField var v: View?, @JvmField val kind: Int) {
    @JvmField
    var w: WindowInsetsController? = null

    constructor(kind: Int) : this(null, kind)
}
