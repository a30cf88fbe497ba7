package app.weather.widget

import androidx.fragment.app.FragmentActivity

// The home page's widget guide card and its buttons under the names DesktopWeatherWidget uses.
typealias DesktopWeatherWidget2 = DesktopWeatherWidget
typealias DesktopGuideClickListener = WidgetActionHandler2
typealias DesktopMoreClickListener = NavigationHandler

/** Runs the guide card's button action [type] (1: pin the selected widget) once the guide dialog is confirmed. */
class SyraNixCallback(private val owner: DesktopWeatherWidget, private val type: Int) : () -> Unit {
    override fun invoke() = WidgetActionHandler2(owner.context as FragmentActivity, owner, type).invoke(owner)
}
