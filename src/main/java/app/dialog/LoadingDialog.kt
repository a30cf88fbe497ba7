/*
 * Shows a full-screen loading dialog whose text can be replaced by a message passed in its
 * arguments. The message is read in onCreate and written into the bound text view in
 * onViewCreated. Without a message, the layout's own text stays.
 */
package app.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.StyleRes
import app.binding.TextItemBinding
import app.ui.BaseDialogFragment
import app.viewbinding.fragmentViewBinding
import com.weather.forecast.dailyalert.R

open class LoadingDialog(@StyleRes theme: Int = R.style.AppDialog_Common) :
    BaseDialogFragment(R.layout.dialog_loading, theme) {
    val binding: TextItemBinding by fragmentViewBinding(LoadingBinder)
    var message: String? = null

    override fun applyWindowStyle(window: Window) {
        super.applyWindowStyle(window)
        val attr =
            window.attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        window.attributes = attr
        // Back can cancel the dialog, but touches outside it cannot.
        isCancelable = true
        dialog?.setCanceledOnTouchOutside(false)
    }

    /**
     * Being final, this keeps subclasses from skipping the read of the message argument.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        message = arguments?.getString("#Qi09o4vHG")
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        message?.let { binding.text.text = it }
    }
}
