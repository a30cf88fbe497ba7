package app.listeners

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.weather.ui.WeatherHourlyLauncher
import app.weather.widget.HourlyWeatherWidget

/** The "more" link of the hourly card: opens the hourly forecast of the card's city. */
class WidgetClickListener(
    private val kind: Int,
    private val context: FragmentActivity,
    private val owner: HourlyWeatherWidget
) : (View) -> Unit {
    override fun invoke(view: View) = WeatherHourlyLauncher.launch(owner.city, context)
}
