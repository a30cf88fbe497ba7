package app.ads5

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.functions.Function2

/** Forwards every call to [delegate]. */
class JobDelegate2(val tag: String) : J6.q_2 {
    /**
     * Each instance creates its own delegate, and the constructor tag is never read here.
     */
    val delegate: J6.r_2 = J6.F_2.a()

    override fun a(cause: CancellationException?) {
        delegate.a(cause)
    }

    override val isActive: Boolean
        get() {
            return delegate.isActive
        }

    /**
     * Forwards to delegate.V, not delegate.n.
     */
    override fun n(value: Any?): Boolean {
        return delegate.V(value)
    }

    override fun i(exception: Throwable): Boolean {
        return delegate.i(exception)
    }

    override val isCancelled: Boolean
        get() {
            return delegate.isCancelled
        }

    override fun k(): CancellationException {
        return delegate.k()
    }

    override fun l(handler: (Throwable?) -> Unit): J6.U_2 {
        return delegate.l(handler)
    }

    /**
     * Forwards o() to delegate.A() and h() to delegate.J(), so the names differ from the
     * delegate's.
     */
    override suspend fun o(): Any? {
        return delegate.A()
    }

    override fun h(): Any? {
        return delegate.J()
    }

    /**
     * Returns J6.z_2.u instead of asking the delegate.
     */
    override val key: kotlin.coroutines.g_2<*>
        get() {
            return J6.z_2.u
        }

    override fun <R> S(
        initial: R,
        operation: Function2<R, CoroutineContext.Element, R>
    ): R {
        // The fold passes the delegate as the element, not this wrapper.
        return operation(initial, delegate)
    }

    override fun <E : CoroutineContext.Element> q(key: kotlin.coroutines.g_2<E>): E? {
        return delegate.q(key)
    }

    override fun start(): Boolean {
        return delegate.start()
    }

    override fun u(key: kotlin.coroutines.g_2<*>): CoroutineContext {
        return delegate.u(key)
    }

    override fun w(
        cancelling: Boolean,
        invokeImmediately: Boolean,
        handler: J6.n0_2
    ): J6.U_2 {
        return delegate.w(cancelling, invokeImmediately, handler)
    }

    override fun <R> x(clause: N6.l_2<R>): R {
        return delegate.x(clause)
    }

    override fun r(context: CoroutineContext): CoroutineContext {
        return delegate.r(context)
    }

    override fun y(child: J6.s0_2): J6.o_2 {
        return delegate.y(child)
    }
}
