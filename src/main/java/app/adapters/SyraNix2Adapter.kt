/*
 * Inflates layout_desktop_widget2, binds it as a DailyForecastBinding and delegates every field to
 * AdUtils.bindDetailView with the row's WeatherReport.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ads6.AdUtils
import app.binding.DailyForecastBinding
import app.ui2.BaseListAdapter
import app.weather.model.WeatherReport
import com.weather.forecast.dailyalert.R

class SyraNix2Adapter : BaseListAdapter() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_desktop_widget2, parent, false)
        // Inflating against parent gives the view the layout params that the holder's init then
        // edits for margins.
        return SyraNix2ViewHolder(DailyForecastBinding.bind(view))
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        val holder = viewHolder as SyraNix2ViewHolder
        // Null items skip binding; items of another type fail the cast with ClassCastException.
        val it = item as WeatherReport? ?: return

        AdUtils.bindDetailView(binding = holder.binding, data = it)
    }

}
