package app.database2

import android.content.Context
import android.content.Intent
import app.city.City
import com.lorlerio.dailyalert.ui.weather.air.WeatherAirActivity
import com.lorlerio.dailyalert.ui.weather.alarm.WeatherAlarmActivity
import com.lorlerio.dailyalert.ui.weather.daily.detail.WeatherDailyDetailActivity

/** Opens the weather detail screens from a push or the notice bar. */
object WeatherNavigation {
    /** The alarms of the city [cityId]; the extras are the saved state WeatherAlarmViewModel reads. */
    @JvmStatic
    fun openWeatherAlarm(context: Context, cityId: Long, hasAddCity: Boolean) {
        context.startActivity(
            Intent(context, WeatherAlarmActivity::class.java).putExtra("Vg96sI3@75QojY#", cityId).putExtra("vX6VIPRltC4MeYZ", hasAddCity)
        )
    }

    @JvmStatic
    fun openDailyDetail(context: Context, city: City, pageIndex: Int?) = WeatherDailyDetailActivity.start(context, city, pageIndex)

    @JvmStatic
    fun openWeatherAir(context: Context, city: City) = WeatherAirActivity.start(context, city)
}
