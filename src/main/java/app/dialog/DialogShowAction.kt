/*
 * Runs one of three deferred actions chosen by kind, casting owner, flag and extra to a different
 * type for each kind. Kinds 0 and 1 show a loading dialog through an activity's or a fragment's
 * fragment manager. Any other kind records a dialog show on a score task and resumes a suspended
 * caller.
 */
package app.dialog

import app.home.EmptyCityFragment
import app.ui.BaseActivity2
import app.analytics2.AppScoreTask
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class DialogShowAction(
    private val owner: Any,
    private val kind: Int,
    private val flag: Any?,
    private val extra: Any?
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // show the loading dialog from an activity
                val d = owner as LoadingDialog
                // Skipping when the dialog is already showing, or when the scope is no longer
                // active, keeps it from appearing twice or after its work has ended.
                if (!d.isDialogShowing() && (flag as CoroutineScope).isActive) {
                    d.show(
                        (extra as BaseActivity2).supportFragmentManager,
                        "pnjSXIwtQW"
                    )
                }
            }
            1 -> {
                // show the loading dialog from a fragment
                val d = owner as LoadingDialog
                if (!d.isDialogShowing() && (flag as CoroutineScope).isActive) {
                    d.show(
                        (extra as EmptyCityFragment).childFragmentManager,
                        "pnjSXIwtQW"
                    )
                }
            }
            else -> {
                // The time and count are updated on every call, even when the continuation was
                // already resumed.
                val currentTimeMillis = System.currentTimeMillis()
                val c = owner as AppScoreTask
                c.dialogShowLastTime = currentTimeMillis
                c.dialogShowTimes = c.dialogShowTimes + 1
                // resume the waiting caller only once
                if ((flag as AtomicBoolean).compareAndSet(false, true)) {
                    (extra as CancellableContinuation<Unit?>).resume(null)
                }
            }
        }
    }
}
