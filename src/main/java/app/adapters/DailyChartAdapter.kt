/*
 * Builds and fills RecyclerView rows for a daily chart list: onCreateViewHolder inflates
 * item_daily_chart, checks that five required child views exist and wraps them in an
 * AudioPlayerBinding held by a DailyChartViewHolder. onBindViewHolder then copies one
 * DailyWeatherItem into those views and hands the whole item to the DailyChartView for drawing.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.AudioPlayerBinding
import app.ui2.BaseListAdapter
import app.weather.daily.DailyWeatherItem
import android.view.View
import androidx.viewbinding.ViewBindings
import com.weather.forecast.dailyalert.R
import com.lorlerio.dailyalert.widgets.chart.DailyChartView

class DailyChartAdapter : BaseListAdapter() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_daily_chart, parent, false)
        // id reported when a required child view is missing
        var missingId = R.id.chart
        val chart = ViewBindings.findChildViewById<View>(view, R.id.chart) as DailyChartView?
        if (chart != null) {
            missingId = R.id.iv_weather_icon
            val weatherIcon = ViewBindings.findChildViewById<View>(view, R.id.iv_weather_icon) as AppCompatImageView?
            if (weatherIcon != null) {
                missingId = R.id.tv_date
                val date = ViewBindings.findChildViewById<View>(view, R.id.tv_date) as AppCompatTextView?
                if (date != null) {
                    missingId = R.id.tv_weather_desc
                    val weatherDesc = ViewBindings.findChildViewById<View>(view, R.id.tv_weather_desc) as AppCompatTextView?
                    if (weatherDesc != null) {
                        missingId = R.id.tv_week
                        val week = ViewBindings.findChildViewById<View>(view, R.id.tv_week) as AppCompatTextView?
                        if (week != null) {
                            // The root of item_daily_chart must be a LinearLayout, otherwise this
                            // cast throws ClassCastException.
                            val layout = view as LinearLayout
                            return DailyChartViewHolder(
                                AudioPlayerBinding(layout, chart, weatherIcon, date, weatherDesc, week)
                            )
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the recorded id into its
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        position: Int,
        item: Any?
    ) {
        val holder = viewHolder as DailyChartViewHolder
        // A null item returns without touching the views, while a non-null item of another type
        // throws ClassCastException.
        val it = item as DailyWeatherItem? ?: return

        with(holder.binding) {
            startTime.text = it.weatherDesc
            (endTime as AppCompatTextView).text = it.time
            nowText.setText(it.week)
            (playButton as AppCompatImageView).setImageResource(it.iconRes)
            (seekbarPlayer as DailyChartView).setData(it)
        }
    }
}
