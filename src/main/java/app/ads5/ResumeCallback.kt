/*
 * Resumes a Boolean continuation at most once per shared flag, so later results from the same load
 * are ignored. Kinds 0 and 1 expect an AtomicBoolean and claim it with compareAndSet. Any other
 * kind expects a Ref.BooleanRef and uses a plain check then set. A flag of the wrong type throws
 * ClassCastException.
 */
package app.ads5

import java.io.Serializable
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

class ResumeCallback(
    val kind: Int,
    val resumed: Serializable,
    val continuation: Any
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        when (kind) {
            0 -> {
                val flag = resumed as AtomicBoolean
                if (flag.compareAndSet(false, true)) {
                    (continuation as Continuation<Boolean>).resume(value)
                }
            }
            1 -> {
                val flag = resumed as AtomicBoolean
                if (flag.compareAndSet(false, true)) {
                    (continuation as Continuation<Boolean>).resume(value)
                }
            }
            else -> {
                val flag = resumed as Ref.BooleanRef
                if (!flag.element) {
                    flag.element = true
                    (continuation as Continuation<Boolean>).resume(value)
                }
            }
        }
    }
}
