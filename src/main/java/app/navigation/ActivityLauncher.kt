package app.navigation

import android.content.Context
import app.city.City
import com.lorlerio.dailyalert.ui.hurricane.HurricaneActivity
import weather.hurricane.Hurricane

object ActivityLauncher {
    /** Opens the hurricane tracker around [city], with [hurricane] selected when given. */
    @JvmStatic
    fun startHurricane(context: Context, city: City, hurricane: Hurricane?) = HurricaneActivity.start(context, city, hurricane)
}
