/*
 * Binds an inflated permission-dialog view to a DialogPermissionBinding by finding seven child
 * views by id and casting each to its widget type. The lookups are nested, so the binding is built
 * only when every view is found. Before each lookup, missingId is set to that lookup's id, so the
 * first absent view raises a NullPointerException naming its resource. The root view is cast to
 * LinearLayout only after all seven lookups succeed.
 */
package app.dialog

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.binding.DialogPermissionBinding
import androidx.viewbinding.ViewBindings
import com.weather.forecast.dailyalert.R

object DialogPermissionBinder : (View) -> DialogPermissionBinding {

    /**
     * Ids are looked up in this order: fl_top, iv_close, iv_top, tv_content, tv_enable, tv_manual,
     * tv_title. This order decides which id is reported when more than one view is missing.
     */
    override fun invoke(view: View): DialogPermissionBinding {
        val i0 = R.id.fl_top
        val i1 = R.id.iv_close
        val i2 = R.id.iv_top
        val i3 = R.id.tv_content
        val i4 = R.id.tv_enable
        val i5 = R.id.tv_manual
        val i6 = R.id.tv_title
        // id of the view looked up last, reported when it is missing
        var missingId = i0
        // Each let runs only when its lookup is non-null, so any null falls through to the elvis
        // throw. For example, if iv_top is absent, missingId was last set to i2, and the error
        // names iv_top.
        return (ViewBindings.findChildViewById<View>(view, i0) as FrameLayout?)?.let { frameLayout ->
            missingId = i1
            (ViewBindings.findChildViewById<View>(view, i1) as AppCompatImageView?)?.let { appCompatImageView ->
                missingId = i2
                (ViewBindings.findChildViewById<View>(view, i2) as AppCompatImageView?)?.let { appCompatImageView2 ->
                    missingId = i3
                    (ViewBindings.findChildViewById<View>(view, i3) as AppCompatTextView?)?.let { appCompatTextView ->
                        missingId = i4
                        (ViewBindings.findChildViewById<View>(view, i4) as AppCompatTextView?)?.let { appCompatTextView2 ->
                            missingId = i5
                            (ViewBindings.findChildViewById<View>(view, i5) as AppCompatTextView?)?.let { appCompatTextView3 ->
                                missingId = i6
                                (ViewBindings.findChildViewById<View>(view, i6) as AppCompatTextView?)?.let { appCompatTextView4 ->
                                    DialogPermissionBinding(
                                        view as LinearLayout,
                                        frameLayout,
                                        appCompatImageView,
                                        appCompatImageView2,
                                        appCompatTextView,
                                        appCompatTextView2,
                                        appCompatTextView3,
                                        appCompatTextView4
                                    )
                                }
                            }
                        }
                    }
                }
            }
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
