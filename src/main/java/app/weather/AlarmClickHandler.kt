/*
 * Handles several of the alarm activity's click callbacks in one class, chosen by type. Type 0
 * shows the language popup under the clicked view. Types 1 and 2 log an analytics event and close
 * the activity, and type 1 first opens the daily detail when a city is loaded. Any other type
 * passes the clicked item to unit selection as a ConfigHolder.
 */
package app.weather

import android.view.View
import android.widget.PopupWindow
import app.tracking2.AppHelpers as Analytics
import app.settings.ConfigHolder
import com.lorlerio.dailyalert.ui.weather.alarm.WeatherAlarmActivity
import com.lorlerio.dailyalert.ui.weather.daily.detail.WeatherDailyDetailActivity

class AlarmClickHandler(private val activity: WeatherAlarmActivity, private val type: Int) : Function1<Any?, Unit> {
    override fun invoke(`it`: Any?) {
        when (type) {
            0 -> {
                val view = `it` as View
                val popup: PopupWindow = activity.languagePopup.value
                // The guard stops a second tap from re-showing an already open popup.
                if (!popup.isShowing) {
                    popup.showAsDropDown(view, 0, 0)
                }
            }
            1 -> {
                Analytics.logEvent("dw_alertsdetail_7day_click", null)
                val city = activity.viewModel.value.weather
                if (city != null) {
                    WeatherDailyDetailActivity.start(activity, city, null)
                }
                // Runs whether or not a city was present, so the screen always closes.
                activity.finish()
            }
            2 -> {
                Analytics.logEvent("dw_alertsdetail_today_click", null)
                activity.finish()
            }
            else -> activity.unitSelection.select(`it` as ConfigHolder)
        }
    }
}
