package daily

import androidx.recyclerview.widget.ConcatAdapter
import app.weather.daily.FinishWeatherUi
import app.weather.daily.WeatherDailyCityData
import com.lorlerio.dailyalert.ui.weather.daily.WeatherDailyActivity

/** The warning cards of the daily screen: the app's weather-alert list. */
typealias WeatherDailyWaringCardAdapter = app.adapters.WarnAdapter

/**
 * The daily screen's list: the day rows of the activity's day adapter. Each state of the view model is
 * handed in; the days replace the rows, the error state closes the screen and loading leaves the list.
 */
class WeatherDailyCardAdapter(private val activity: WeatherDailyActivity) : ConcatAdapter(activity.headerAdapter.value) {
    fun submitList(state: Any) {
        when (state) {
            is WeatherDailyCityData -> activity.headerAdapter.value.submitList(state.dailyItems)
            is FinishWeatherUi -> activity.finish()
        }
    }
}
