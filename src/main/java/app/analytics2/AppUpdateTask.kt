/*
 * Offers a version-update dialog every time it is scheduled. `execute` reads a stored flag under
 * this task's name and passes it to `AppUpdateHelper.showVersionDialog`, which returns a result.
 */
package app.analytics2

import app.alert.PermissionTask
import app.alert.TaskStatus
import appupdate.AppUpdateHelper
import app.settings.SettingsStore
import com.lorlerio.dailyalert.ui.main.MainActivity

class AppUpdateTask(val activity: MainActivity) : PermissionTask {
    override val name = "AppUpdateTask"
    override val priority = 5
    override var status: TaskStatus = TaskStatus.PENDING

    /**
     * Created lazily on the first `execute` and bound to this activity.
     */
    val updateManager by lazy { SettingsStore(activity) }

    /**
     * Always true, so any gating comes from the stored flag passed to the dialog helper.
     */
    override suspend fun shouldRun(): Boolean {
        return true
    }

    override suspend fun execute() {
        val enabled = updateManager.readFlag("AppUpdateTask")
        when (val result = AppUpdateHelper.showVersionDialog(activity, enabled)) {
            is AppUpdateHelper.Result.Failure -> {

            }

            else -> {

            }
        }
    }
}
