/*
 * Binds the loading dialog's layout: the root must be a LinearLayout holding a TextView with the
 * tv_loading id, or else a ClassCastException or a NullPointerException naming that id is thrown.
 */
package app.dialog

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.binding.TextItemBinding
import androidx.viewbinding.ViewBindings
import com.weather.forecast.dailyalert.R

object LoadingBinder : (View) -> TextItemBinding {
    override fun invoke(v: View): TextItemBinding {
        val loadingText =
            ViewBindings.findChildViewById<View>(v, R.id.tv_loading) as TextView?
                ?: missing(R.id.tv_loading, v)
        return TextItemBinding(v as LinearLayout, loadingText)
    }

    private fun missing(id: Int, v: View): Nothing {
        val resourceName = v.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
