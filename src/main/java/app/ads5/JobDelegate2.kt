package app.ads5

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.*

/** Forwards every call to [delegate]. */
@OptIn(InternalCoroutinesApi::class, ExperimentalCoroutinesApi::class)
class JobDelegate2(val tag: String, val delegate: CompletableDeferred<Any?> = CompletableDeferred()) : CompletableDeferred<Any?> by delegate {
    /**
     * Each instance creates its own delegate, and the constructor tag is never read here.
     */
    val unitId: String get() = tag
    val signal: CompletableDeferred<Any?> get() = delegate

    override fun cancel(cause: CancellationException?) {
        delegate.cancel(cause)
    }

    override val isActive: Boolean
        get() {
            return delegate.isActive
        }

    /**
     * Forwards to delegate.V, not delegate.n.
     */
    override fun complete(value: Any?): Boolean {
        return delegate.complete(value)
    }

    override fun completeExceptionally(exception: Throwable): Boolean {
        return delegate.completeExceptionally(exception)
    }

    override val isCancelled: Boolean
        get() {
            return delegate.isCancelled
        }

    override fun getCancellationException(): CancellationException {
        return delegate.getCancellationException()
    }

    override fun invokeOnCompletion(handler: (Throwable?) -> Unit): DisposableHandle {
        return delegate.invokeOnCompletion(handler)
    }

    /**
     * Forwards o() to delegate.A() and h() to delegate.J(), so the names differ from the
     * delegate's.
     */
    override suspend fun await(): Any? {
        return delegate.await()
    }

    override fun getCompleted(): Any? {
        return delegate.getCompleted()
    }

    /**
     * Returns J6.z_2.u instead of asking the delegate.
     */
    override val key: CoroutineContext.Key<*>
        get() {
            return Job
        }

    override fun <R> fold(
        initial: R,
        operation: Function2<R, CoroutineContext.Element, R>
    ): R {
        // The fold passes the delegate as the element, not this wrapper.
        return operation(initial, delegate)
    }

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        return delegate.get(key)
    }

    override fun start(): Boolean {
        return delegate.start()
    }

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        return delegate.minusKey(key)
    }

    override fun invokeOnCompletion(
        cancelling: Boolean,
        invokeImmediately: Boolean,
        handler: CompletionHandler
    ): DisposableHandle {
        return delegate.invokeOnCompletion(cancelling, invokeImmediately, handler)
    }

    override val onAwait: kotlinx.coroutines.selects.SelectClause1<Any?>
        get() = delegate.onAwait

    override fun plus(context: CoroutineContext): CoroutineContext {
        return delegate.plus(context)
    }

    @Suppress("DEPRECATION_ERROR", "DEPRECATION")
    override fun attachChild(child: ChildJob): ChildHandle {
        return delegate.attachChild(child)
    }
}
