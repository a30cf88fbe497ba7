/*
 * Builds the desktop guide dialog's binding by looking up five child views by ID in order, each
 * guarded by a null check. The binding is made only when all five are present. Otherwise control
 * falls to one path that throws, naming the first ID that was not found.
 */
package app.dialog

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import app.binding.DesktopGuideBinding
import com.weather.forecast.dailyalert.R

object DesktopGuideBinder : (View) -> DesktopGuideBinding {
    override fun invoke(view: View): DesktopGuideBinding {
        var id: Int
        id = R.id.fl_top
        val flTop = ViewBindings.findChildViewById<FrameLayout>(view, id)
        if (flTop != null) {
            id = R.id.iv_top
            val ivTop = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
            if (ivTop != null) {
                id = R.id.tv_cancel
                val tvCancel = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                if (tvCancel != null) {
                    id = R.id.tv_confirm
                    val tvConfirm = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                    if (tvConfirm != null) {
                        id = R.id.tv_title
                        val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                        if (tvTitle != null) {
                            // The root must be a LinearLayout or this cast throws. Only the frame,
                            // cancel and confirm views go into the binding.
                            return DesktopGuideBinding(
                                view as LinearLayout,
                                flTop,
                                tvCancel,
                                tvConfirm,
                            )
                        }
                    }
                }
            }
        }
        // The id variable still holds the failed lookup, so for a missing tv_confirm the message
        // names that entry.
        val missingId = view.getResources().getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
}
