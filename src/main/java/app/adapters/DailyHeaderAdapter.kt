/*
 * Creates the daily header row by inflating item_daily_weather_header, binding its embedded chart
 * layout as a RainChartBinding and wrapping both in a LoadingBinding. On bind it writes rain and
 * temperature text from a DailyChartInfo and feeds the info's item list to a nested
 * DailyChartAdapter.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.LoadingBinding
import app.binding.RainChartBinding
import app.ui2.BaseDelegateAdapter
import app.weather.daily.DailyChartInfo
import android.view.View
import androidx.viewbinding.ViewBindings
import com.weather.forecast.dailyalert.R

class DailyHeaderAdapter : BaseDelegateAdapter() {

    /**
     * This is a Lazy object read through value: one DailyChartAdapter is built on first bind and
     * shared by every header this adapter binds.
     */
    val dailyAdapter = lazy { DailyChartAdapter() }

    override fun onCreateViewHolder(
        context: Context, parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_daily_weather_header, parent, false)
        val chartView = ViewBindings.findChildViewById<View>(view, R.id.layout_daily_chart)
        if (chartView == null) {
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.layout_daily_chart)
            )
        }
        val chartBinding = RainChartBinding.bind(chartView)
        val layout = view as FrameLayout
        return DailyHeaderViewHolder(LoadingBinding(layout, 4, chartBinding))
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, item: Any?) {
        val holder = viewHolder as DailyHeaderViewHolder
        val it = item as DailyChartInfo? ?: return

        // The child stored in the LoadingBinding is the RainChartBinding created in
        // onCreateViewHolder, so this cast matches it.
        val binding = holder.binding.child as RainChartBinding

        binding.run {
            (rainForecast as TextView).text = it.dailyRainNum
            (temp as TextView).text = it.minTemp
            (tempMinData as TextView).text = it.maxTemp

            //图表
            (chart as RecyclerView).adapter = dailyAdapter.value
            // Each bind reattaches the shared adapter to this holder's chart and replaces its list
            // with this item's dailyItemList.
            dailyAdapter.value.submitList(it.dailyItemList)
        }
    }
}
