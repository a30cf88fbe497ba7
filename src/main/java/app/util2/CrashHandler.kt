package app.util2

import android.os.Looper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.api.ApiException

/**
 * Uncaught-exception handler that keeps the main Looper running for errors
 * treated as harmless. Other throwables are recorded to Crashlytics and
 * passed on to [defaultHandler].
 */
class CrashHandler(private val defaultHandler: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {

    /**
     * Re-enters the main Looper so messages keep being handled; on other threads it returns and
     * the thread ends.
     */
    private fun restartMainLoop() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            try {
                Looper.loop()
            } catch (ignored: Throwable) {
                // An exception thrown by a later message comes back through this handler.
                uncaughtException(Thread.currentThread(), ignored)
            }
        }
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        // Matching is by substring of e.toString(), so a listed name anywhere in the message also
        // counts.
        for (ignored in ignoredErrors) {
            if (e.toString().contains(ignored)) {
                restartMainLoop()
                return
            }
        }

        // Missing AudioAttributes.setIsContentSpatialized() is treated as ignorable.
        if (
            e.toString().contains("NoSuchMethodError") &&
            e.stackTraceToString().contains("setIsContentSpatialized") &&
            e.stackTraceToString().contains("android.media.AudioAttributes")
        ) {
            restartMainLoop()
            return
        }

        // Missing LocaleManager class raised from a binder transaction is ignored.
        if (
            e.toString().contains("NoClassDefFoundError") &&
            e.toString().contains("Failed resolution of: Landroid/app/LocaleManager") &&
            e.stackTraceToString().contains("onTransact")
        ) {
            restartMainLoop()
            return
        }

        // ApiException is treated as non-fatal.
        if (e is ApiException) {
            restartMainLoop()
            return
        }

        // Recorded before passing on, because the default handler may end the process.
        FirebaseCrashlytics.getInstance().recordException(e)
        defaultHandler?.uncaughtException(t, e)
    }

    companion object {
        val ignoredErrors = arrayOf(
            "CannotDeliverBroadcastException",
            "RemoteServiceException",
            "DeadSystemException",
        )
    }
}
