package app.home

import app.weather.widget.DesktopWeatherWidget
import app.weather.widget.WeatherTopWidget

/** The radar (type 1) and earthquake (any other type) card of a city page. */
typealias HurricaneCardView2 = app.weather.widget.WeatherCardView

/** The page action handed to a card: type 0 scrolls the page (see HomeCityInitAction). */
typealias CityWeatherAction = HomeCityInitAction

/** What the top widget runs when its settings entry is tapped. */
internal fun WeatherTopWidget.setOnSettingsClick(action: () -> Unit) {
    actionLambda = action
}

/** What the widget guide card runs from its settings entry. */
internal fun DesktopWeatherWidget.setOnSettingsClick(action: HomeCityInitAction) {
    settings = action
}
