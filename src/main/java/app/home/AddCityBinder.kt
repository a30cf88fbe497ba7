/*
 * Validates an inflated add-city layout and wraps it in a binding. Five child IDs are looked up in
 * a fixed order, and each must exist as the expected view type. The first one that is missing ends
 * the search, and its resource name goes into a NullPointerException. Only the root and the
 * add-city LinearLayout are passed to the binding, so the other lookups serve purely as presence
 * checks.
 */
package app.home

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.lorlerio.dailyalert.ad.scene.nat.NativeView
import app.binding.ContainerBinding as FragmentHomeAddCityBinding

object AddCityBinder : (View) -> FragmentHomeAddCityBinding {
    override fun invoke(view: View): FragmentHomeAddCityBinding {
        // id is overwritten before every lookup, so at the throw it still holds the ID of the
        // check that failed.
        var id = com.weather.forecast.dailyalert.R.id.ad_container
        if ((ViewBindings.findChildViewById<View>(view, id) as CardView?) != null) {
            id = com.weather.forecast.dailyalert.R.id.iv_add_city
            if ((ViewBindings.findChildViewById<View>(view, id) as AppCompatImageView?) != null) {
                id = com.weather.forecast.dailyalert.R.id.ll_add_city
                val linearLayout = ViewBindings.findChildViewById<View>(view, id) as LinearLayout?
                if (linearLayout != null) {
                    id = com.weather.forecast.dailyalert.R.id.native_view
                    if ((ViewBindings.findChildViewById<View>(view, id) as NativeView?) != null) {
                        id = com.weather.forecast.dailyalert.R.id.tv_subtitle
                        if ((ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView?) != null) {
                            return FragmentHomeAddCityBinding(view as ConstraintLayout, linearLayout)
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.getResources().getResourceName(id)
            )
        )
    }
}
