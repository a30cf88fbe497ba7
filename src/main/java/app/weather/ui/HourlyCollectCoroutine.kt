/*
 * Collects the given StateFlow into a WeatherUiEventCollector while the activity is at least
 * STARTED; repeatOnLifecycle cancels collection on stop and restarts it on the next start.
 */
package app.weather.ui

import kotlinx.coroutines.flow.StateFlow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.weather.daily.WeatherUiEventCollector
import com.lorlerio.dailyalert.ui.weather.hourly.WeatherHourlyActivity

suspend fun collectHourly(activity: WeatherHourlyActivity, flow: StateFlow<*>, viewModel: WeatherHourlyActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        flow.collect(WeatherUiEventCollector(viewModel, 2))
    }
}
