/*
 * Builds the rating dialog's binding from an inflated view by looking up each required child view
 * by ID in a fixed order, with one nested null check per lookup. The binding is built only when
 * every lookup succeeds. The first miss drops out of the nest to a single error path.
 * AppScoreDialog passes this object to fragmentViewBinding, so it runs against that dialog's own
 * root view.
 */
package app.dialog

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.AppScoreBinding
import com.weather.forecast.dailyalert.R

object AppScoreBinder : (View) -> AppScoreBinding {
    override fun invoke(view: View): AppScoreBinding {
        // Holds the ID of the lookup currently being tried, so that after any failed check it
        // still names the view that was missing.
        var id: Int
        // Lookups run in this order and stop at the first null. For example, if every view before
        // star3 is found but star3 is not, control falls through with id equal to R.id.star3.
        id = R.id.btn_submit
        val btnSubmit = ViewBindings.findChildViewById<TextView>(view, id)
        if (btnSubmit != null) {
            id = R.id.flow
            val flow = ViewBindings.findChildViewById<Flow>(view, id)
            if (flow != null) {
                id = R.id.iv_close
                val ivClose = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                if (ivClose != null) {
                    id = R.id.iv_icon
                    val ivIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                    if (ivIcon != null) {
                        id = R.id.star1
                        val star1 = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                        if (star1 != null) {
                            id = R.id.star2
                            val star2 = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                            if (star2 != null) {
                                id = R.id.star3
                                val star3 = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                                if (star3 != null) {
                                    id = R.id.star4
                                    val star4 = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                                    if (star4 != null) {
                                        id = R.id.star5
                                        val star5 = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                                        if (star5 != null) {
                                            id = R.id.tv_content
                                            val tvContent =
                                                ViewBindings.findChildViewById<TextView>(view, id)
                                            if (tvContent != null) {
                                                // The root is cast to ConstraintLayout, so a layout
                                                // whose root is another type fails here with a
                                                // ClassCastException rather than with the
                                                // missing-view error.
                                                return AppScoreBinding(
                                                    view as ConstraintLayout,
                                                    btnSubmit,
                                                    ivClose,
                                                    ivIcon,
                                                    star1,
                                                    star2,
                                                    star3,
                                                    star4,
                                                    star5
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The resource name of the last tried ID goes
        // into the NullPointerException message, so callers see which view the layout lacks.
        val missingId = view.getResources().getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }

}
