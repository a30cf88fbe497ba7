package daily

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.weather.daily.FinishWeatherUi
import app.weather.daily.WeatherDailyCityData
import com.lorlerio.dailyalert.ui.weather.daily.WeatherDailyActivity

/** The warning cards of the daily screen: the app's weather-alert list. */
typealias WeatherDailyWaringCardAdapter = app.adapters.WarnAdapter

/**
 * The daily screen's list: the day rows of the activity's day adapter. Each state of the view model is
 * handed in; the days replace the rows, the error state closes the screen and loading leaves the list.
 */
class WeatherDailyCardAdapter(private val activity: WeatherDailyActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // ConcatAdapter is final, so the rows are passed through to the day adapter here.
    private val days get() = activity.headerAdapter.value

    override fun getItemCount() = days.itemCount
    override fun getItemViewType(position: Int) = days.getItemViewType(position)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = days.onCreateViewHolder(parent, viewType)
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = days.onBindViewHolder(holder, position)

    override fun registerAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        super.registerAdapterDataObserver(observer)
        days.registerAdapterDataObserver(observer)
    }

    override fun unregisterAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        super.unregisterAdapterDataObserver(observer)
        days.unregisterAdapterDataObserver(observer)
    }

    fun submitList(state: Any) {
        when (state) {
            is WeatherDailyCityData -> activity.headerAdapter.value.submitList(state.dailyItems)
            is FinishWeatherUi -> activity.finish()
        }
    }
}
