/*
 * Opens WeatherHourlyActivity for a city by putting the City into the intent extras under a fixed
 * key, setting a flag and starting the activity from the given context.
 */
package app.weather.ui

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.city.City
import com.lorlerio.dailyalert.ui.weather.hourly.WeatherHourlyActivity

object WeatherHourlyLauncher {
    @JvmStatic
    fun launch(city: City, context: FragmentActivity) {
        val intent = Intent(context, WeatherHourlyActivity::class.java)
            .setFlags(268435456)
            .putExtra("rISU2aP3ipNFW4u", city)
        context.startActivity(intent)
    }
}
