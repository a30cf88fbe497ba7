package app.alert2

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.alert.PushManager
import app.alert.PushType
import app.alert.checkAlertContinuation
import app.alert.processCityContinuation
import app.alert.refreshJob
import app.alert.refreshTimestampContinuation
import app.alert.scheduleAlertContinuation
import app.di.AppComponent2
import com.lorlerio.dailyalert.App
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.launch

/**
 * Starts, refreshes and stops the pushes of [pushScheduler]; all work runs in its scope.
 */
class PushScheduler(val pushScheduler: PushManager) {
    /** For callers outside the DI graph: uses the app component's PushManager. */
    constructor() : this(
        ((App.appContext.applicationContext as GeneratedComponentManager<*>).generatedComponent() as AppComponent2)
            .pushManagerProvider.get() as PushManager
    )

    /** Set by App after the first [schedule]. */
    var isStarted = false

    val cityLoader: PushManager get() = pushScheduler

    /** Shows the resident push if it may be shown and starts the push monitor. */
    fun schedule(context: Context, isForeground: Boolean) {
        pushScheduler.scope.launch { pushScheduler.scheduleAlertContinuation(context, isForeground) }
    }

    /** Checks for a due push, at most once every five minutes. */
    fun scheduleNext(context: Context) {
        pushScheduler.scope.launch { pushScheduler.refreshTimestampContinuation(context) }
    }

    /** Sends the resident push now; [force] skips the resident conditions. */
    fun refreshResident(context: Context, force: Boolean) {
        if (force) pushScheduler.refreshJob(context) else schedule(context, false)
    }

    /** Sends one push of [type]; [ignoreCondition] skips the send conditions. */
    fun process(context: Context, type: PushType, ignoreCondition: Boolean) {
        pushScheduler.scope.launch { pushScheduler.processCityContinuation(context, type, ignoreCondition) }
    }

    /** Checks in the background whether a no-city push is due (the app went to the background). */
    fun checkAlerts(context: Context) {
        pushScheduler.scope.launch { pushScheduler.checkAlertContinuation(context) }
    }

    /** Stops the push monitor and removes the resident push. */
    fun cancel(context: Context) {
        pushScheduler.job?.cancel()
        pushScheduler.job = null
        NotificationManagerCompat.from(context).cancel(PushType.RESIDENT.code())
    }
}
