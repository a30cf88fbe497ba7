/*
 * Supplies hourly chart rows: each item_hourly_chart view must contain a HourlyChartView, a
 * weather icon and a time label, gathered into a HourlyItemBinding. Binding an HourlyEntry passes
 * the entry to the chart, uses its code as an image resource and shows its time.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.HourlyItemBinding
import app.ui2.BaseListAdapter
import app.weather.ui.HourlyEntry
import android.view.View
import androidx.viewbinding.ViewBindings
import com.weather.forecast.dailyalert.R
import com.lorlerio.dailyalert.widgets.chart.HourlyChartView

class HourlyChartAdapter : BaseListAdapter() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_hourly_chart, parent, false)
        // id reported when a required child view is missing
        var missingId = R.id.chart
        val chart = ViewBindings.findChildViewById<View>(view, R.id.chart) as HourlyChartView?
        if (chart != null) {
            missingId = R.id.iv_weather_icon
            val weatherIcon = ViewBindings.findChildViewById<View>(view, R.id.iv_weather_icon) as AppCompatImageView?
            if (weatherIcon != null) {
                missingId = R.id.tv_time
                val time = ViewBindings.findChildViewById<View>(view, R.id.tv_time) as AppCompatTextView?
                if (time != null) {
                    // Casting the root to LinearLayout throws if the layout's root is another view
                    // type.
                    val layout = view as LinearLayout
                    return HourlyChartViewHolder(HourlyItemBinding(layout, chart, weatherIcon, time))
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        val holder = viewHolder as HourlyChartViewHolder
        // Returns early on a null item, leaving the previous contents in place.
        val it = item as HourlyEntry? ?: return

        // The casts assume valueView holds the HourlyChartView, iconView the image view and
        // nameView the text view; any other view type throws ClassCastException.
        with(holder.binding) {
            (valueView as HourlyChartView).setData(it)
            (iconView as AppCompatImageView).setImageResource(it.code)
            (nameView as AppCompatTextView).setText(it.time)
        }
    }
}
