/*
 * Show listener for BaseBottomSheetDialogFragment. It first calls the host's onDialogShown hook,
 * then makes the Material sheet impossible to hide and forces it to expanded whenever a drag
 * starts.
 */
package app.ui

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior

// Apply common bottom sheet configuration: disable hideable and fix draggable expansion behavior
class BottomSheetShowListener(
    private val host: BaseBottomSheetDialogFragment,
    private val dialog: Dialog
) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        // The dialog captured at construction is used; the di argument is ignored.
        val shownDialog = dialog
        host.onDialogShown(shownDialog)
        val bottomSheet = shownDialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.isHideable = false
        behavior.addBottomSheetCallback(
            ExpandOnDragCallback(behavior)
        )
    }
}
