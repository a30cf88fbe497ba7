/*
 * Collects the daily screen's UI events only while the activity is at least STARTED, handing each
 * event to the kind-0 collector bound to the screen.
 */
package app.weather.daily

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.lorlerio.dailyalert.ui.weather.daily.WeatherDailyActivity
import kotlinx.coroutines.flow.Flow

suspend fun collectWeatherDailyLifecycle(
    activity: WeatherDailyActivity,
    flow: Flow<WeatherUiEvent>,
    weatherDailyActivity: WeatherDailyActivity
) {
    // Collection restarts each time the activity reaches STARTED and is cancelled when it drops
    // below, so events are never applied to a stopped screen.
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        flow.collect(WeatherUiEventCollector(weatherDailyActivity, 0))
    }
}
