/*
 * Returns one of the activity's ViewModel dependencies chosen by kind: 0 gives the factory, 1
 * gives the store, and any other value gives the creation extras.
 */
package app.weather.daily

import com.lorlerio.dailyalert.ui.weather.daily.WeatherDailyActivity

class WeatherDailyViewModelSupplier(
    private val weatherDailyActivity: WeatherDailyActivity,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> weatherDailyActivity.defaultViewModelProviderFactory
            1 -> weatherDailyActivity.viewModelStore
            else -> weatherDailyActivity.defaultViewModelCreationExtras
        }
    }
}
