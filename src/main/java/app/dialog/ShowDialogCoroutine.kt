/*
 * After 300 ms, and once the activity is started, shows the loading dialog in the activity's
 * fragment manager unless it is already showing or the scope has been cancelled.
 */
package app.dialog

import androidx.lifecycle.withStarted
import app.ui.BaseActivity2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.showDialogCoroutine(activity: BaseActivity2, dialog: LoadingDialog) {
    delay(300L)
    activity.lifecycle.withStarted {
        if (!dialog.isDialogShowing()) {
            if (isActive) {
                dialog.show(activity.supportFragmentManager, "pnjSXIwtQW")
            }
        }
    }
}
