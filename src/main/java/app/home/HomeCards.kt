package app.home

import app.weather.widget.DesktopWeatherWidget
import app.weather.widget.WeatherSourceView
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

/** The top widget's settings action under the name the card builder uses. */
internal var WeatherTopWidget.action: (() -> Unit)?
    get() = actionLambda
    set(value) { actionLambda = value }

/** The guide card's settings action under the name the card builder uses. */
internal var DesktopWeatherWidget.action: HomeCityInitAction?
    get() = settings
    set(value) { settings = value }

/** The source line below the cards. */
internal var CityWeatherFragment.sourceView: WeatherSourceView?
    get() = emptyView
    set(value) { emptyView = value }

/** After a successful locate: the auto-city ad, then the queued locate effects (AdFinishAction 2). */
internal suspend fun EmptyCityFragment.locateRedirect() = autoCityLocate()

/** An action of a city page (ChangeTempUnit, ...). */
typealias HomeCityAction = app.mvi.ViewIntent

/** One locate run of [this] resolver: the fix, or null when every source failed. */
internal suspend fun app.location.LocationResolver.locate() = app.location.LocationResolver.locate(this)

/** The cities found at [fix], the device's own place first (CityRepository.saveCityLocation). */
internal suspend fun app.sync.CityRepository.addCity(fix: app.location.LocationFix) = saveCityLocation(fix)

/** Saves a found city (CityRepository.saveCity). */
internal suspend fun app.sync.CityRepository.updateCity(city: app.location.City, isPrimary: Boolean, force: Boolean, replace: Boolean) =
    saveCity(city, isPrimary, force, replace)
