package app.condition

import android.content.Context
import app.alert.isNotificationAllowed
import app.indexing.AppHelpers
import app.lifecycle.AppState
import app.util2.WeatherUtils

/** Decides whether a push check may run now. */
open class ConditionChecker {
    /** Time (ms) of the last push check, set by PushManager. */
    var lastCheckTime = 0L

    /**
     * True when notifications and pushes are allowed and, with [checkInterval], the last check is
     * at least [MIN_INTERVAL_MS] ago.
     */
    fun canSend(context: Context, checkInterval: Boolean = true): Boolean {
        if (!context.isNotificationAllowed()) return false
        return !checkInterval || System.currentTimeMillis() - lastCheckTime >= MIN_INTERVAL_MS
    }

    fun canSendPush(context: Context): Boolean = canSend(context)

    companion object {
        const val MIN_INTERVAL_MS = 5 * 60 * 1000L

        /** The resident push needs its switch and the system permission; the foreground service always may. */
        fun canSendResident(context: Context, isForeground: Boolean): Boolean =
            isForeground || (AppHelpers.isResidentPushOn() && WeatherUtils.isNotificationEnabled(context))

        /** Pushes are only sent while the app is not in the foreground. */
        fun isReady(): Boolean = !AppState.initialized
    }
}

class PushConditionChecker : ConditionChecker()
