/*
 * Full-window dialog fragment base with the same show, dismiss-callback and non-cancellable
 * behavior as the bottom sheet base. It takes its theme from the constructor and gathers its
 * window styling in the open applyWindowStyle, which onStart calls once the dialog exists. The
 * dialog's show listener calls onDialogShown directly.
 */
package app.ui

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.weather.forecast.dailyalert.R

abstract class BaseDialogFragment(
    @LayoutRes layoutId: Int,
    val themeRes: Int = R.style.AppDialog_Common
) : DialogFragment(layoutId) {

    var onDismissCallback: (() -> Unit)? = null
    val gravity: Int = Gravity.CENTER

    /**
     * False both before any dialog has been created and while the dialog is hidden.
     */
    fun isDialogShowing(): Boolean = dialog?.isShowing == true

    open fun onDialogShown(dialog: DialogInterface) {}

    fun showWithDismissCallback(manager: FragmentManager, onDismiss: (() -> Unit)?) {
        onDismissCallback = onDismiss
        show(manager, this::class.java.toString())
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set here, before onCreateDialog runs, because the dialog is built with
        // whatever theme is in effect at that point.
        setStyle(STYLE_NORMAL, themeRes)
    }
    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setOnShowListener { onDialogShown(it) }
        return dialog
    }
    final override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }
    final override fun onStart() {
        super.onStart()
        dialog?.window?.let { applyWindowStyle(it) }
    }
    open fun applyWindowStyle(window: Window) {
        // The gravity is the fragment's CENTER value, not the window's. Reassigning attributes
        // makes the window apply it along with the MATCH_PARENT size.
        window.attributes = window.attributes.apply {
            this.gravity = this@BaseDialogFragment.gravity
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        window.navigationBarColor = androidx.core.content.ContextCompat.getColor(requireContext(), R.color.c1_1)
        window.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        // Pan mode shifts the window so the focused field stays visible above the keyboard,
        // instead of resizing the layout.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }
    final override fun show(manager: FragmentManager, tag: String?) {
        try {
            val transaction = manager.beginTransaction()
            transaction.add(this, tag)
            transaction.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }
    fun dismissSafely() {
        try {
            if (dialog != null && dialog!!.isShowing) {
                dismissAllowingStateLoss()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
