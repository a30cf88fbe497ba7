package app.home

import androidx.lifecycle.SavedStateHandle
import app.city.City
import app.city.forecast.DaylightCache
import forecast.SunriseSunset
import app.sync.AirQualityRepository
import app.sync.AirRepository
import app.sync.CityRepository
import app.sync.VendorAppSync
import app.sync.WeatherRepository
import app.sync.observeAir
import app.sync.observeHurricanes
import com.github.michaelbull.result.get
import app.util.CompatHelper
import kotlinx.coroutines.Job
import mvi.MviViewModel

/**
 * View model of one city's weather page (CityWeatherFragment). The city comes from the page's
 * arguments (CITY_KEY). The first load, a pull-to-refresh and a return after 30 minutes reload the
 * weather (with its warnings), the current conditions, the daily and hourly lists, the air quality
 * and the storms near the city; each card renders its part of the state. A new load replaces a
 * running one.
 */
class HomeViewModel(
    handle: SavedStateHandle,
    private val compat: CompatHelper,
    private val weatherRepo: WeatherRepository,
    val appRepo: VendorAppSync,
    private val airRepo: AirRepository,
    private val cityRepo: CityRepository,
    private val hurricaneRepo: AirQualityRepository,
) : MviViewModel<HomeCityViewState, CityWeatherIntent>() {
    val city: City = requireNotNull(handle.get<City>(CITY_KEY)) { "no city for the weather page" }
    val stateHolder: HomeViewModel get() = this
    /** What the weather cards are built for: the page's city. */
    val cardData: City get() = city
    private var loadJob: Job? = null

    init {
        // the air and the storms as their repositories send them: the stored ones, the fetched ones, then each change
        execute { airRepo.observeAir(city).collect { r -> r.get()?.let { air -> reduce { it.copy(airQuality = air) } } } }
        // the temperature unit as it is chosen (top card or settings), so that every card redraws in it
        execute { appRepo.unitFlow.collect { unit -> reduce { it.copy(tempUnit = unit) } } }
        execute { hurricaneRepo.observeHurricanes().collect { r -> r.getOrNull()?.let { list -> reduce { it.copy(hurricane = nearStorms(list)) } } } }
    }

    /** The server's storms within 5,000 km of the city (PageActionHandler kind 2), nearest first. */
    private fun nearStorms(list: List<*>) =
        list.mapNotNull { PageActionHandler(this@HomeViewModel, 2)(it) as weather.hurricane.HurricaneMatch? }.sortedBy { it.distance }

    override fun initialState() = HomeCityViewState(
        isLoading = true, isRefreshing = false, weather = null, alarm = null, realtime = null,
        daily = emptyList<Any>(), hourly = emptyList<Any>(), rainfall = null, sunriseSunset = null,
        airQuality = null, hurricane = null, tempUnit = appRepo.unitFlow.value, isDesktopGuideShow = false,
    )

    override fun handleIntent(intent: CityWeatherIntent) {
        loadJob?.cancel()
        loadJob = execute {
            if (intent.code == CityWeatherIntent.REFRESH) reduce { it.copy(isRefreshing = true) }
            val weather = weatherRepo.loadCompleteWeather(city).getOrNull()
            val realtime = weatherRepo.loadCurrentWeather(city).getOrNull()
            val daily = weatherRepo.loadWeatherList(city).getOrNull()
            val hourly = weather?.hourly?.ifEmpty { null } ?: weatherRepo.loadHourlyList(city, null).getOrNull()
            // air and storms fetched here reach the page through their change flows (init)
            airRepo.getAir(city)
            hurricaneRepo.fetchAll()
            // A part that fails to load keeps what the page showed before.
            reduce {
                it.copy(
                    isLoading = false, isRefreshing = false, weather = weather ?: it.weather,
                    realtime = realtime ?: it.realtime, daily = daily ?: it.daily,
                    hourly = hourly ?: it.hourly,
                    tempUnit = appRepo.unitFlow.value, alarm = weather?.alerts ?: it.alarm,
                    rainfall = weather?.summary ?: it.rainfall,
                    sunriseSunset = DaylightCache.windowFor(city, System.currentTimeMillis()).let { w -> SunriseSunset(w.b, w.c, w.d) },
                )
            }
        }
    }

    /** Whether the city is the one found by location. */
    fun isPrimary(city: City): Boolean = city.isPrimary

    companion object {
        const val CITY_KEY = "city"
    }
}

/** What a city weather page asks HomeViewModel for; the code says why it reloads. */
data class CityWeatherIntent(val code: Int) {
    companion object {
        const val REFRESH = 7
        const val RELOAD = 8
        const val OBSERVE = 9
    }
}
