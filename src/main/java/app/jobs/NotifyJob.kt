/*
 * Critical-priority job that schedules push notifications, ready only while notifications are
 * allowed and AppState is not yet initialized.
 */
package app.jobs

import android.content.Context
import app.alert.TaskCoordinator
import app.sorting.Fetchable
import app.sorting.TaskPriority
import app.sorting.TaskResult
import app.sorting.DefaultInstance
import app.alert2.PushScheduler
import app.lifecycle.AppState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NotifyJob(
    private val context: Context,
    private val notifyScheduler: PushScheduler
) : Fetchable {
    override val priority: TaskPriority = TaskPriority.CRITICAL
    override fun isReady(): Boolean = TaskCoordinator.isNotificationAllowed(context) && !AppState.initialized

    override suspend fun fetch(): TaskResult {
        val pushManager = notifyScheduler.pushScheduler
        // Scheduling is launched on IO in the push manager's own scope, so fetch returns the
        // shared result at once without waiting for it.
        pushManager.scope.launch(Dispatchers.IO) {
            pushManager.schedule(context)
        }
        return DefaultInstance.INSTANCE
    }
}
