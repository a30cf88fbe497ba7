/*
 * Bottom sheet dialog base that cannot be cancelled by the back key or an outside touch, fills the
 * window with a transparent background, and reports dismissal through an optional callback.
 * showWithDismissCallback stores the callback and then adds the fragment. onDismiss invokes the
 * callback after the superclass runs. BottomSheetShowListener configures the sheet once the dialog
 * appears.
 */
package app.ui

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.weather.forecast.dailyalert.R

abstract class BaseBottomSheetDialogFragment(@LayoutRes layoutId: Int) : BottomSheetDialogFragment(
    layoutId
) {
    /**
     * Held only on this instance and never written to saved state, so a recreated fragment starts
     * with null here.
     */
    var onDismissCallback: (() -> Unit)? = null
    val themeRes: Int
        get() = R.style.AppDialog_Bottom
    val gravity: Int
        get() = Gravity.CENTER
    // Open hook to allow subclasses to interact when dialog is shown/configured
    open fun onDialogShown(dialog: DialogInterface) {
        // Default implementation does nothing; subclasses may override
    }

    fun showWithDismissCallback(manager: FragmentManager, onDismiss: (() -> Unit)?) {
        onDismissCallback = onDismiss
        // The tag is the class's toString, for example "class app.ui.Foo", so two sheets of the
        // same class share one tag.
        show(manager, this::class.java.toString())
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, themeRes)
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setOnShowListener(
            BottomSheetShowListener(this, dialog)
        )
        return dialog
    }

    final override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }

    final override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            attributes.let { params ->
                params.gravity = gravity
                params.width =
                    WindowManager.LayoutParams.MATCH_PARENT
                params.height =
                    WindowManager.LayoutParams.MATCH_PARENT
                // Reassigning attributes is what makes the window apply the new gravity and size;
                // editing the object alone is not applied.
                attributes = params
            }
            setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        }
    }

    final override fun show(manager: FragmentManager, tag: String?) {
        try {
            val transaction = manager.beginTransaction()
            transaction.add(this, tag)
            // Allowing state loss keeps a call made after the host saved its state from throwing;
            // any IllegalStateException that is still raised is only printed.
            transaction.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    fun dismissSafely() {
        try {
            // Dismisses only when a dialog exists and is showing, so a second call does nothing.
            if (dialog != null && dialog!!.isShowing) {
                dismissAllowingStateLoss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
