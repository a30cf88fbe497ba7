package app.widget

import com.lorlerio.dailyalert.desktop.provider.WeatherDesktop1Provider
import com.lorlerio.dailyalert.desktop.provider.WeatherDesktop2Provider
import com.lorlerio.dailyalert.desktop.provider.WeatherDesktop3Provider
import com.lorlerio.dailyalert.desktop.provider.WeatherDesktop4Provider

/** The four home-screen widget styles, in the order of the widget list; [cls] is the provider. */
enum class MenuAction(val cls: Class<*>) {
    TEXT_1(WeatherDesktop1Provider::class.java),
    PHOTO_1(WeatherDesktop2Provider::class.java),
    TEXT_2(WeatherDesktop3Provider::class.java),
    PHOTO_2(WeatherDesktop4Provider::class.java);

    val className: String get() = cls.name
    val widgetClass: Class<*> get() = cls

    companion object {
        @JvmField
        val items = entries
    }
}

typealias WidgetType = MenuAction
