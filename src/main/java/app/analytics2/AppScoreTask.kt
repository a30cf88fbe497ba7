/*
 * Shows a rating dialog at most once per day and at most twice in total. `shouldRun` reads the
 * config flag, the launch count, the install age and two preference-backed counters on the IO
 * dispatcher. `execute` then suspends until the dialog is dismissed. On dismissal it writes the
 * time and increments the count, and those values feed the next `shouldRun`.
 */
package app.analytics2

import app.alert.PermissionTask
import app.alert.TaskStatus
import app.dialog.AppScoreDialog
import app.indexing.AppHelpers
import app.settings.AppSettings
import app.util2.DateUtils
import app.storage.PrefDelegate as PreferenceDelegate
import com.lorlerio.dailyalert.ui.main.MainActivity
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class AppScoreTask(val activity: MainActivity) : PermissionTask {
    override val name = "AppScoreTask"
    override val priority = 3
    override var status: TaskStatus = TaskStatus.PENDING

    /**
     * Time of the last dismissal in epoch milliseconds, kept in preferences; it stays 0 until the
     * first dismissal.
     */
    private var dialogShowLastTimeMs by PreferenceDelegate(2, "jS@Ff3CLGwOhxeP", 0L)
    /**
     * Number of dismissals so far; once it reaches 2, `shouldRun` stays false for good.
     */
    private var dialogShowTimes by PreferenceDelegate(2, "qF4SpJ5yH3uih6z", 0)

    /**
     * Only with the config flag on, fewer than 2 showings, at least 3 launches, a day since install
     * and no showing yet today.
     */
    override suspend fun shouldRun(): Boolean {
        return withContext(Dispatchers.IO) {
            // All conditions must hold. For example, 3 launches, an install 25 hours ago and one
            // showing yesterday give true, while an install 23 hours ago gives false.
            AppSettings.appConfigScoreGuideOpen && dialogShowTimes < 2 && AppSettings.appLauncherCount >= 3 &&
                System.currentTimeMillis() - AppHelpers.getFirstInstallTime() >= 1.days.inWholeMilliseconds &&
                !DateUtils.isSameDay(dialogShowLastTimeMs, System.currentTimeMillis())
        }
    }

    override suspend fun execute() {
        showDialog()
    }

    private suspend fun showDialog() {
        // Returns without touching the counters, so the dialog can still be offered on a later
        // run.
        if (activity.isFinishing || activity.isDestroyed) return

        // Keeps `execute` suspended until the dismiss callback resumes it, with no timeout of its
        // own.
        suspendCancellableCoroutine<Unit> { continuation ->
            val isDismissed = AtomicBoolean(false)
            val dialog = AppScoreDialog().apply {
                // 设置确认回调
                onConfirm = {
                }
            }

            // 观察对话框生命周期和状态
            dialog.showWithDismissCallback(activity.supportFragmentManager) {
                // 只恢复一次协程
                if (isDismissed.compareAndSet(false, true)) {
                    // The `AtomicBoolean` guard makes the counters update and the resume happen
                    // once even if dismissal is reported twice, because resuming a continuation
                    // twice throws `IllegalStateException`.
                    dialogShowLastTimeMs = System.currentTimeMillis()
                    dialogShowTimes += 1
                    continuation.resume(Unit) // 恢复协程
                }
            }

        }
    }
}
