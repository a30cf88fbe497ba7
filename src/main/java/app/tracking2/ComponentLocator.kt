package app.tracking2

import app.alert.PermissionTask
import app.alert.TaskStatus

object ComponentLocator {
    /** A start-up task counts as enabled while it is still pending. */
    @JvmStatic
    fun isTaskEnabled(task: PermissionTask): Boolean = task.status == TaskStatus.PENDING
}
