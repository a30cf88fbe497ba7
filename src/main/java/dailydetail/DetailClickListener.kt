/*
 * Serves as one click handler for several views, with kind choosing how the two untyped arguments
 * are cast and used. Kind 0 toggles a metric row, 1 handles the title-bar back button, 2 handles a
 * snackbar action, and any other kind closes a permission dialog. Callers must pass arguments that
 * match their kind, because each branch casts with as and throws ClassCastException on a mismatch.
 */
package dailydetail

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.lorlerio.dailyalert.widgets.TitleBar
import androidx.activity.ComponentActivity
import app.dialog.PermissionDialogFragment

class DetailClickListener(
    val kind: Int,
    val first: Any,
    val second: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val holder = first as MetricViewHolder
                val adapterPosition = holder.bindingAdapterPosition
                // A holder that is not bound to a position leaves the selection unchanged.
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return
                }
                val parent = second as MetricAdapter
                val previousSelected = parent.selectedPosition
                // Tapping the open row collapses it to -1, and tapping another row moves the
                // selection. For example, with 2 open, tapping 5 notifies rows 2 and 5, and
                // tapping 5 again notifies only row 5.
                parent.selectedPosition = if (previousSelected == adapterPosition) -1 else adapterPosition
                if (previousSelected != -1) {
                    parent.notifyItemChanged(previousSelected, "97e4uJ5UP80IKGv")
                }
                if (parent.selectedPosition != -1) {
                    parent.notifyItemChanged(parent.selectedPosition, "97e4uJ5UP80IKGv")
                }
            }
            1 -> {
                val titleBar = first as TitleBar
                // A listener that returns false keeps the back press. No listener counts as
                // handled.
                val handled = titleBar.onBackListener?.invoke() ?: true
                if (handled) {
                    val context = second as Context
                    (context as? androidx.activity.ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
                }
            }
            2 -> {
                (second as View.OnClickListener).onClick(view)
                (first as Snackbar).dismiss()
            }
            else -> {
                val fragment = second as PermissionDialogFragment
                fragment.dismiss()
            }
        }
    }
}
