/*
 * Click handler for the rating dialog: mode 0 just closes, and any other mode first passes the
 * current rating to onConfirm, if set.
 */
package app.dialog

import android.view.View

class ScoreDialogButtonListener(
    private val dialog: AppScoreDialog,
    private val mode: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (mode) {
            0 -> dialog.dismissSafely()
            else -> {
                dialog.onConfirm?.invoke(dialog.rating)
                dialog.dismissSafely()
            }
        }
    }
}
