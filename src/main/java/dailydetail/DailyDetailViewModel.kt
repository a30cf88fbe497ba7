/*
 * Loads the forecast of the city passed in saved state and turns each forecast day into one page
 * of the daily detail screen. A single load on the IO dispatcher runs from init when the view
 * model is created. It publishes either the pages with the start day or a dismissal into uiState,
 * which starts out idle. The pages hold text that is already formatted in the city's timezone and
 * the user's units, so the screen only has to show them. state exposes just the page list, and
 * only once a load has succeeded.
 */
package dailydetail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.city.City
import app.sync.WeatherRepository
import app.util2.DateUtils
import app.util2.WeatherUtils
import app.weather.daily.DailyDetailMetricRow
import app.weather.daily.humidity
import app.weather.daily.precipitationChance
import app.weather.daily.tempRange
import app.weather.model2.CurrentWeather
import com.lorlerio.dailyalert.App
import com.weather.forecast.dailyalert.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Daily detail of the city passed under the same key as the other weather screens: one page per
 * forecast day, opened on the day passed under [PAGE_KEY].
 */
class DailyDetailViewModel(
    savedStateHandle: SavedStateHandle,
    val weatherRepo: WeatherRepository
) : ViewModel() {

    /**
     * The city comes from saved state. A missing city gives no forecast, and the init block then
     * publishes DetailDismissed.
     */
    val city: City? = savedStateHandle.get<City>("rISU2aP3ipNFW4u")
    /**
     * This defaults to 0 when absent and goes into DetailState unchanged; it is not limited to the
     * number of pages.
     */
    val pageIndex: Int = savedStateHandle.get<Int>(PAGE_KEY) ?: 0

    /** Every state, for the pages; [state] only the loaded ones, for the tabs. */
    val uiState = MutableStateFlow<DetailItem>(DetailIdle)
    /**
     * filterIsInstance drops DetailIdle and DetailDismissed, so collectors of state get nothing
     * until a load succeeds and never see the dismissal.
     */
    val state: Flow<List<DailyDetailPage>> = uiState.filterIsInstance<DetailState>().map { it.pages }

    init {
        // It runs once per view model instance, and uiState is assigned from this background
        // thread.
        viewModelScope.launch(Dispatchers.IO) {
            // This copies the property into a local so that the null check below can smart-cast
            // it.
            val city = city
            // A null city and a failed load both end as a null forecast, because getOrNull turns
            // the failure into null.
            val forecast = city?.let { weatherRepo.loadCityDetail(it).getOrNull() }
            // An empty day list counts as a failure, so the screen is dismissed instead of showing
            // an empty pager.
            uiState.value = if (forecast == null || forecast.daily.isEmpty()) DetailDismissed else {
                // The city's timezone drives both the parsing and every formatted date and time,
                // so all values read as local to the city.
                val tz = forecast.timezone
                // The pages follow the forecast order, so page i is day i, which is what pageIndex
                // counts.
                DetailState(forecast.daily.map { day ->
                    val millis = DateUtils.parseInstantInZone(day.eventTime, tz)
                    // The arguments are positional: month-day and weekday from the city's wall
                    // clock, the "min°~max°" range, the icon, the description, four metric rows,
                    // then the two times of day.
                    DailyDetailPage(
                        DateUtils.formatMonthDay(app.weather.ui.cityWallClock(millis, tz)),
                        DateUtils.getWeekdayName(app.weather.ui.cityWallClock(millis, tz), App.appContext),
                        "${degrees(day.tempRange.min)}~${degrees(day.tempRange.max)}",
                        WeatherUtils.getWeatherIconRes(day.summary, true),
                        WeatherUtils.getWeatherDescription(day.summary, null),
                        listOf(
                            row(R.drawable.ic_uv, R.string.wetter_home_txt_uv, day.rainChance?.toInt()?.toString() ?: "--", R.string.wetter_help_uv),
                            row(R.drawable.ic_raindrop, R.string.wetter_home_txt_humidity, WeatherUtils.formatPercent(3, day.humidity.value), R.string.wetter_help_humidity),
                            row(R.drawable.ic_rainfall, R.string.wetter_notice_txt_rate, WeatherUtils.formatPercent(3, day.precipitationChance), R.string.wetter_help_rain),
                            row(R.drawable.ic_wind_direction, R.string.wetter_wind_dir, WeatherUtils.getWindDirection(day.windDirection?.toDouble()), R.string.wetter_help_wind_dir)
                        ),
                        // DailyWeather holds the response by position: sunrise_local sits in moonPhase, sunset_local in sunrise.
                        timeOfDay(day.moonPhase, tz),
                        timeOfDay(day.sunrise, tz)
                    )
                }, pageIndex)
            }
        }
    }

    /**
     * The value is converted to the user's unit. A null result shows "--"; otherwise 21 becomes
     * "21°", so a day from 12 to 21 reads "12°~21°".
     */
    private fun degrees(value: CurrentWeather) = WeatherUtils.getTemperatureInUserUnit(value)?.let { "$it°" } ?: "--"

    /**
     * The label is resolved to text now, through the app context. The icon, the value and the help
     * id pass through unchanged.
     */
    private fun row(icon: Int, name: Int, value: String, help: Int) =
        DailyDetailMetricRow(icon, App.appContext.getString(name), value, help)

    /**
     * A parsed instant of 0 or less counts as missing and shows "--". Any other value is formatted
     * in tz with 24-hour time.
     */
    private fun timeOfDay(instant: String?, tz: String): String =
        DateUtils.parseInstantInZone(instant, tz).takeIf { it > 0 }?.let { DateUtils.formatTime(it, tz, true) } ?: "--"

    companion object {
        /**
         * Callers put the start day index under this key.
         */
        const val PAGE_KEY = "4PENxcWvkYpwVAl"
    }
}
