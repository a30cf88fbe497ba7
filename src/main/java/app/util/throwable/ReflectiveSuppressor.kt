package app.util.throwable

/**
 * Adds a suppressed exception by invoking [Throwable.addSuppressed] through reflection when the
 * runtime provides it, and does nothing otherwise.
 */
open class ReflectiveSuppressor {

    constructor()

    // The argument is ignored.
    constructor(variant: Int)

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // A failure inside addSuppressed, such as suppressing a throwable into itself, reaches the
        // caller wrapped in an InvocationTargetException.
        ThrowableMethodCache.addSuppressedMethod?.invoke(cause, exception)
    }
}
