package app.weather.widget

import app.weather.model2.CityUpdateData
import app.weather.model2.CurrentWeather
import app.weather.model2.LocationEntry
import app.weather.model2.TempRange
import app.weather.model2.WeatherDetails
import weather.DailyWeather

// The model values under the names the home cards read them by.
internal val WeatherDetails.temperature: CurrentWeather get() = temp
internal val WeatherDetails.apparentTemperature: CurrentWeather get() = apparentTemp
/** The day's low and high (DailyWeather holds them in tempMin/tempMax with tempUnit). */
internal val DailyWeather.temperatures: TempRange
    get() = TempRange(CurrentWeather(tempMin, tempUnit.key()), CurrentWeather(tempMax, tempUnit.key()))
internal val DailyWeather.data: TempRange get() = temperatures
internal val TempRange.high: CurrentWeather get() = max
internal val TempRange.low: CurrentWeather get() = min
/** The text a single warning is shown by: its title, else its content. */
internal fun LocationEntry.description(): String? = title ?: content
/** Whether the warnings were already seen, so the red dot stays hidden. */
internal val CityUpdateData.showDot: Boolean get() = isRead
/** The top card's settings action, set by the home page (opens the menu). */
typealias ActionLambda = () -> Unit
/** The rise/set card's sun position; its binding's chart slot holds a RiseSetProgressView. */
internal var android.view.View.progress: Float
    get() = (this as com.lorlerio.dailyalert.widgets.RiseSetProgressView).progress
    set(value) { (this as com.lorlerio.dailyalert.widgets.RiseSetProgressView).progress = value }
