/*
 * After 300 ms, and once the fragment is started, shows the loading dialog as a child dialog
 * unless it is already showing or the scope has been cancelled.
 */
package app.dialog

import androidx.lifecycle.withStarted
import app.home.EmptyCityFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.showChildDialogCoroutine(fragment: EmptyCityFragment, dialog: LoadingDialog) {
    delay(300L)
    fragment.lifecycle.withStarted {
        if (!dialog.isDialogShowing()) {
            if (isActive) {
                dialog.show(fragment.childFragmentManager, "pnjSXIwtQW")
            }
        }
    }
}
