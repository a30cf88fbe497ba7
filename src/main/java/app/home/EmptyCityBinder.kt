/*
 * Validates an inflated empty-city layout and builds its binding in the same nested style as the
 * add-city binder. Seven child IDs are checked in order. The top item is bound at once with
 * CityListItemBinding. The find, locate, policy and terms views are kept for the result, while the
 * remaining text views only need to exist. A missing view stops the chain and is reported by its
 * resource name.
 */
package app.home

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.CityListItemBinding
import com.lorlerio.dailyalert.databinding.FragmentHomeCityEmptyBinding

object EmptyCityBinder : (View) -> FragmentHomeCityEmptyBinding {
    override fun invoke(view: View): FragmentHomeCityEmptyBinding {
        var id = com.weather.forecast.dailyalert.R.id.layout_home_top
        val topView: View? = ViewBindings.findChildViewById<View>(view, id)
        if (topView != null) {
            // The top view is bound before the remaining IDs are checked, so this bind runs even
            // when a later lookup then fails.
            val topBinding = CityListItemBinding.bind(topView)
            id = com.weather.forecast.dailyalert.R.id.ll_find_city
            val findCity = ViewBindings.findChildViewById<View>(view, id) as LinearLayout?
            if (findCity != null) {
                id = com.weather.forecast.dailyalert.R.id.ll_locate_city
                val locateCity = ViewBindings.findChildViewById<View>(view, id) as LinearLayout?
                if (locateCity != null) {
                    id = com.weather.forecast.dailyalert.R.id.tv_and
                    if ((ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView?) != null) {
                        id = com.weather.forecast.dailyalert.R.id.tv_policy
                        val policy = ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView?
                        if (policy != null) {
                            id = com.weather.forecast.dailyalert.R.id.tv_subtitle
                            if ((ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView?) != null) {
                                id = com.weather.forecast.dailyalert.R.id.tv_terms
                                val terms = ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView?
                                if (terms != null) {
                                    id = com.weather.forecast.dailyalert.R.id.tv_title
                                    if ((ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView?) != null) {
                                        // The root must be a ConstraintLayout; any other root type
                                        // fails this cast with a ClassCastException rather than
                                        // the missing-view error.
                                        return FragmentHomeCityEmptyBinding(
                                            view as ConstraintLayout,
                                            topBinding,
                                            findCity,
                                            locateCity,
                                            policy,
                                            terms
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if tv_policy is absent, id still holds that ID here, so the message names
        // tv_policy.
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.getResources().getResourceName(id)
            )
        )
    }
}
