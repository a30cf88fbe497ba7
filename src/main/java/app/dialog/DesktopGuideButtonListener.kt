/*
 * Click handler for the desktop guide dialog: mode 0 runs onConfirm, if set, and then dismisses,
 * and any other mode only dismisses.
 */
package app.dialog

import android.view.View

class DesktopGuideButtonListener(
    private val dialog: DesktopGuideDialog,
    private val mode: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (mode) {
            0 -> {
                dialog.onConfirm?.invoke()
                dialog.dismissSafely()
            }

            else -> dialog.dismissSafely()
        }
    }
}
