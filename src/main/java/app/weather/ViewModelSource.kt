/*
 * Returns the activity's default view model factory for type 0, its view model store for 1, and
 * default creation extras for any other type.
 */
package app.weather

import com.lorlerio.dailyalert.ui.weather.alarm.WeatherAlarmActivity

class ViewModelSource(private val activity: WeatherAlarmActivity, private val type: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (type) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
