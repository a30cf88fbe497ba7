package ads

import android.app.Activity
import app.controller.SwitchRunnable
import com.lorlerio.dailyalert.ui.weather.alarm.WeatherAlarmActivity

/** Loads the banner of a weather list screen: BAN_ALARM on the alarm list, BAN_DAILY on the daily list. */
class AdsController(private val activity: Activity) {
    fun load() = SwitchRunnable(activity, if (activity is WeatherAlarmActivity) 5 else 6).run()
}
