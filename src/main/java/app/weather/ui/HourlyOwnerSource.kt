/*
 * Supplies one of the activity's ViewModel pieces on each call, chosen by kind: 0 gives the
 * default factory, 1 the store, and any other value the default creation extras.
 */
package app.weather.ui

import com.lorlerio.dailyalert.ui.weather.hourly.WeatherHourlyActivity

class HourlyOwnerSource(
    private val activity: WeatherHourlyActivity,
    private val kind: Int
) : Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
