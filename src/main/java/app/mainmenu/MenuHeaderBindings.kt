package app.mainmenu

import app.binding.TimeSettingsBinding
import app.home.PageActionHandler
import app.ui2.BaseListAdapter
import app.ui2.ItemClickListener
import app.weather.model2.CurrentWeather
import app.weather.model2.ForecastData
import app.weather.model2.TempRange
import app.weather.model2.WeatherDetails
import com.lorlerio.dailyalert.ui.menu.main.MenuActivity

// item_menu_header's weather icon in the shared TimeSettingsBinding (variant 3); the other slots have
// getters on the binding.
val TimeSettingsBinding.secondarySwitch get() = timeSettingSwitch

fun BaseListAdapter.addClickListener(viewId: Int, listener: ItemClickListener) = addChildClickListener(viewId, listener)

/** The header of [activity]: a tap on the operate icon goes to the activity's city click handler. */
fun MenuHeaderAdapter(activity: MenuActivity) = MenuHeaderAdapter(PageActionHandler(activity, 11))

val WeatherDetails.temperature get() = temp
val ForecastData.dailyForecasts get() = daily

/** Low/high of one forecast day. */
val weather.DailyWeather.temperature
    get() = TempRange(CurrentWeather(tempMin, tempUnit.key()), CurrentWeather(tempMax, tempUnit.key()))

// item_menu views in the shared MoonPhaseBinding: icon, title (tv_title), subtitle (tv_subtitle).
val app.binding.MoonPhaseBinding.phaseIcon get() = ivIcon
val app.binding.MoonPhaseBinding.phaseName get() = tvName
val app.binding.MoonPhaseBinding.phaseDate get() = tvDate

/** Whether the city is followed: the is_follow flag that CityRepository.updateCity saves and the header icon shows. */
val app.city.City.isLocation get() = isEnabled

inline fun <A, B> app.util.either.Result<A, B>.onRight(block: (B) -> Unit): app.util.either.Result<A, B> {
    if (this is app.util.either.Right) block(value)
    return this
}

val update.VersionInfo2.isVersionValid get() = isVersionValid()
