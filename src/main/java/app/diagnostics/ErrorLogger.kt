package app.diagnostics

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

/**
 * The Facebook SDK's crash shield: code of an object that crashed once is skipped from then on.
 * The callers ask and report under several names; each pair below is the same operation.
 */
object ErrorLogger {
    @JvmStatic
    fun isObjectCrashing(o: Any): Boolean = CrashShieldHandler.isObjectCrashing(o)

    @JvmStatic
    fun isDisabled(o: Any) = isObjectCrashing(o)

    @JvmStatic
    fun isBlocked(o: Any) = isObjectCrashing(o)

    @JvmStatic
    fun isCrashing(o: Any) = isObjectCrashing(o)

    @JvmStatic
    fun isCrashShield(o: Any) = isObjectCrashing(o)

    /** Records that [o] crashed with [e]. */
    @JvmStatic
    fun handleThrowable(o: Any, e: Throwable) = CrashShieldHandler.handleThrowable(e, o)

    @JvmStatic
    fun handleError(o: Any, e: Throwable) = handleThrowable(o, e)

    @JvmStatic
    fun log(o: Any, e: Throwable) = handleThrowable(o, e)

    @JvmStatic
    fun logError(o: Any, e: Throwable) = handleThrowable(o, e)

    @JvmStatic
    fun report(o: Any, e: Throwable) = handleThrowable(o, e)
}
