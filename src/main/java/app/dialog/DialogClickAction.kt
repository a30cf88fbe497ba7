/*
 * Handles the two buttons of the permission dialog: kind 0 calls the confirm listener, and any
 * other kind calls the cancel listener and then dismisses the dialog.
 */
package app.dialog

import android.view.View

class DialogClickAction(
    private val owner: FullPermissionDialog,
    private val kind: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            0 -> {
                // confirm
                owner.onConfirmListener?.invoke(owner)
            }
            else -> {
                // cancel
                owner.onCancelListener?.invoke(owner)
                owner.dismiss()
            }
        }
    }
}
