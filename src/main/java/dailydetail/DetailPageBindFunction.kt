package dailydetail

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.weather.forecast.dailyalert.R
import com.lorlerio.dailyalert.databinding.FragmentDailyDetailPageBinding

class DetailPageBindFunction {
    companion object {

        // Binds a daily detail page view; the first missing child is reported by ID.
        val BINDING_INFLATER: (View) -> FragmentDailyDetailPageBinding = bind@{ view ->
            var missingId = R.id.icon_flow
            // The flows, sunrise/sunset icons and label views are only checked for presence. The
            // binding keeps just the weather icon, the metric list and four text views.
            if ((com.facebook.appevents.m_2.j(R.id.icon_flow, view) as Flow?) != null) {
                // missingId is updated before each lookup, so keep each assignment paired with its
                // lookup when reordering or adding views. Otherwise the error names the wrong ID.
                missingId = R.id.iv_sunrise
                if ((com.facebook.appevents.m_2.j(R.id.iv_sunrise, view) as AppCompatImageView?) != null) {
                    missingId = R.id.iv_sunset
                    if ((com.facebook.appevents.m_2.j(R.id.iv_sunset, view) as AppCompatImageView?) != null) {
                        missingId = R.id.iv_weather_icon
                        val weatherIcon = com.facebook.appevents.m_2.j(R.id.iv_weather_icon, view) as AppCompatImageView?
                        if (weatherIcon != null) {
                            missingId = R.id.rv_metrics
                            val metricsList = com.facebook.appevents.m_2.j(R.id.rv_metrics, view) as RecyclerView?
                            if (metricsList != null) {
                                missingId = R.id.text_flow
                                if ((com.facebook.appevents.m_2.j(R.id.text_flow, view) as Flow?) != null) {
                                    missingId = R.id.tv_rise_set
                                    if ((com.facebook.appevents.m_2.j(R.id.tv_rise_set, view) as AppCompatTextView?) != null) {
                                        missingId = R.id.tv_sunrise
                                        if ((com.facebook.appevents.m_2.j(R.id.tv_sunrise, view) as AppCompatTextView?) != null) {
                                            missingId = R.id.tv_sunset
                                            if ((com.facebook.appevents.m_2.j(R.id.tv_sunset, view) as AppCompatTextView?) != null) {
                                                missingId = R.id.tv_temp_range
                                                val tempRange = com.facebook.appevents.m_2.j(R.id.tv_temp_range, view) as AppCompatTextView?
                                                if (tempRange != null) {
                                                    missingId = R.id.tv_time_sunrise
                                                    val timeSunrise = com.facebook.appevents.m_2.j(R.id.tv_time_sunrise, view) as AppCompatTextView?
                                                    if (timeSunrise != null) {
                                                        missingId = R.id.tv_time_sunset
                                                        val timeSunset = com.facebook.appevents.m_2.j(R.id.tv_time_sunset, view) as AppCompatTextView?
                                                        if (timeSunset != null) {
                                                            missingId = R.id.tv_weather_desc
                                                            val weatherDesc = com.facebook.appevents.m_2.j(R.id.tv_weather_desc, view) as AppCompatTextView?
                                                            if (weatherDesc != null) {
                                                                // The root must be a NestedScrollView, or the cast
                                                                // throws ClassCastException.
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
            // With every child present this line is never reached. Otherwise it reports the first
            // missing view in check order, e.g. tv_sunset when all earlier views exist.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }
}
