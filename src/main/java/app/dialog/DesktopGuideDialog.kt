/*
 * Bottom-sheet dialog that binds its layout with DesktopGuideBinder and gives its two text buttons
 * DesktopGuideButtonListener handlers, confirm with mode 0 and cancel with mode 1.
 */
package app.dialog

import android.os.Bundle
import android.view.View
import app.ui.BaseBottomSheetDialogFragment
import app.viewbinding.fragmentViewBinding
import com.weather.forecast.dailyalert.R

class DesktopGuideDialog : BaseBottomSheetDialogFragment(R.layout.dialog_desktop_guide) {
    companion object { }

    private val binding by fragmentViewBinding(DesktopGuideBinder)
    /**
     * Read at click time. If left null, confirm only closes the dialog.
     */
    var onConfirm: (() -> Unit)? = null

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        binding.tvConfirm.setOnClickListener(DesktopGuideButtonListener(this, 0))
        binding.tvCancel.setOnClickListener(DesktopGuideButtonListener(this, 1))
    }
}
