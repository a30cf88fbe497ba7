package app.actions

import androidx.fragment.app.FragmentActivity
import app.weather.ui.WeatherHourlyLauncher
import app.weather.widget.IndexWeatherWidget

/**
 * The tap on a detail row of [widget] ([kind] 8, ActionRunner kind 6 builds it): opens the hourly
 * forecast of the card's city, which lists the same details (rain chance, humidity, UV ...) by hour.
 */
class WidgetAction(private val kind: Int, private val activity: FragmentActivity, private val widget: IndexWeatherWidget) :
    (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = WeatherHourlyLauncher.launch(widget.city, activity)
}
