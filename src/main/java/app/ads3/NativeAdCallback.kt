/*
 * Holds the state of one pending native show: result ref, identifiers, eCPM entry, listener and a
 * handled flag.
 */
package app.ads3

import kotlin.jvm.internal.Ref
import app.ads2.AdEcpmValue
import app.callback.ResetListener

class NativeAdCallback(
    val result: Ref.ObjectRef<Any?>,
    val tag: String,
    val positionId: String,
    val adConfig: AdEcpmValue,
    val showListener: ResetListener?
) {
    var handled: Boolean = false
}
