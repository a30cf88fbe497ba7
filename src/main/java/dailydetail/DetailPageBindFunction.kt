/*
 * Builds a FragmentDailyDetailPageBinding from an already inflated daily detail page by looking up
 * required child views in a fixed order. Thirteen IDs are checked, but only six reach the binding:
 * the weather icon, metrics list, temperature range, sunrise and sunset times and weather
 * description. The two flows, the sunrise and sunset icons and three labels are checked for
 * presence only. The root view itself must be a NestedScrollView.
 */
package dailydetail

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.weather.forecast.dailyalert.R
import com.lorlerio.dailyalert.databinding.FragmentDailyDetailPageBinding

/**
 * Has no instance state. Its only member is the companion's lambda, which can be used wherever a
 * View-to-binding function is expected.
 */
class DetailPageBindFunction {
    companion object {

        // Binds a daily detail page view; the first missing child is reported by ID.
        val BINDING_INFLATER: (View) -> FragmentDailyDetailPageBinding = bind@{ view ->
            var missingId = R.id.icon_flow
            // missingId is set before each lookup, so when a lookup fails the throw at the end
            // names exactly that ID.
            if ((androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.icon_flow) as Flow?) != null) {
                missingId = R.id.iv_sunrise
                // Each result is cast to its expected widget type. A view with the right ID but a
                // different class throws ClassCastException instead of the missing-view error.
                if ((androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.iv_sunrise) as AppCompatImageView?) != null) {
                    missingId = R.id.iv_sunset
                    if ((androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.iv_sunset) as AppCompatImageView?) != null) {
                        missingId = R.id.iv_weather_icon
                        // Views the binding needs are kept in locals. The others are only tested
                        // against null and then dropped.
                        val weatherIcon = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.iv_weather_icon) as AppCompatImageView?
                        if (weatherIcon != null) {
                            missingId = R.id.rv_metrics
                            val metricsList = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.rv_metrics) as RecyclerView?
                            if (metricsList != null) {
                                missingId = R.id.text_flow
                                if ((androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.text_flow) as Flow?) != null) {
                                    missingId = R.id.tv_rise_set
                                    if ((androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.tv_rise_set) as AppCompatTextView?) != null) {
                                        missingId = R.id.tv_sunrise
                                        if ((androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.tv_sunrise) as AppCompatTextView?) != null) {
                                            missingId = R.id.tv_sunset
                                            if ((androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.tv_sunset) as AppCompatTextView?) != null) {
                                                missingId = R.id.tv_temp_range
                                                val tempRange = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.tv_temp_range) as AppCompatTextView?
                                                if (tempRange != null) {
                                                    missingId = R.id.tv_time_sunrise
                                                    val timeSunrise = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.tv_time_sunrise) as AppCompatTextView?
                                                    if (timeSunrise != null) {
                                                        missingId = R.id.tv_time_sunset
                                                        val timeSunset = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.tv_time_sunset) as AppCompatTextView?
                                                        if (timeSunset != null) {
                                                            missingId = R.id.tv_weather_desc
                                                            val weatherDesc = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.tv_weather_desc) as AppCompatTextView?
                                                            if (weatherDesc != null) {
                                                                // This line is reached only when all thirteen
                                                                // lookups succeed. A root that is not a
                                                                // NestedScrollView fails the cast here.
                                                                return@bind FragmentDailyDetailPageBinding(view as NestedScrollView, weatherIcon, metricsList, tempRange, timeSunrise, timeSunset, weatherDesc)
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
                    }
                }
            }
            // Every failed lookup falls through to this line. For example, if iv_sunset is absent,
            // missingId still holds R.id.iv_sunset and its resource name is reported.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }
}
