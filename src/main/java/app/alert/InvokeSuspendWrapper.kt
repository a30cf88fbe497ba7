/*
 * Wraps a one-argument block as a two-argument suspend lambda: invoke creates a fresh copy bound
 * to the given completion and runs invokeSuspend, which calls the block once with itself as
 * continuation.
 */
package app.alert

import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

class InvokeSuspendWrapper(function: Function1<*, *>?, completion: o6.a_2<Any?>?) :
    q6.i_2(2, completion), Function2<Any?, Any?, Any?> {
    var label: Int = 0
    val block: q6.i_2? = function as q6.i_2?

    override fun create(value: Any?, completion: o6.a_2<Any?>): o6.a_2<Any?> =
        InvokeSuspendWrapper(block as Function1<*, *>?, completion)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as J6.C_2, p2 as o6.a_2<Any?>) as InvokeSuspendWrapper).invokeSuspend(Unit)

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? {
        val suspended = p6.a_2.COROUTINE_SUSPENDED
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            k6.q_2.b(result)
        } else {
            k6.q_2.b(result)
            val local = this.block ?: return null
            this.label = 1
            if ((local as Function1<Any?, Any?>).invoke(this) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
