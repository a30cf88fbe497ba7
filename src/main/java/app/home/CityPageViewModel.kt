/*
 * Turns home-screen page intents into state changes and side effects for the city pager.
 * handleIntent dispatches on the intent type. A page selection resolves a position to a page and
 * re-enters as a CityPageChange, which may update the repository's current city before the
 * selected page is reduced into state. A weather change derives a WeatherEffect and pushes it
 * through a reducer, while banner dismissal and refresh act on the current CityPageUiState.
 * Reducers go out through sendAction, and every branch that reads state casts viewStore's value to
 * CityPageUiState, the type createState builds.
 */
package app.home

import androidx.lifecycle.viewModelScope
import mvi.MviViewModel
import app.base.ViewIntent
import app.base.ViewState
import app.city.forecast.DaylightCache
import app.common.DismissLocationBannerReducer
import app.home.flow.CityFlowCombiner
import app.settings.AppSettings
import app.units.WindSpeedUnit
import app.sync.CityRepository
import app.util2.DateUtils
import app.util2.WeatherUtils
import com.weather.effect.api.model.WeatherEffect
import com.weather.effect.api.model.WeatherType
import com.weather.effect.api.model.WindDirection
import com.weather.effect.api.model.WindSpeed
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class CityPageViewModel(val cityRepo: CityRepository) : MviViewModel<HomeCityListState, CityPageIntent>() {

    init {
        val persistentCitiesFlow = cityRepo.observeCities()
        val currentCityFlow = cityRepo.cityFlow.asStateFlow()
        val settingsDefaults = CityFlowCombiner(this, null, 1)
        val combinedFlow = combine(persistentCitiesFlow, currentCityFlow, settingsDefaults)
        // The three sources are combined and kept hot in viewModelScope from construction on;
        // until they emit, the shared value is a CityPageUiState with the banner off.
        combinedFlow.flowOn(Dispatchers.IO).stateIn(viewModelScope, SharingStarted.Eagerly, CityPageUiState(false))
    }

    override fun createState(): HomeCityListState {
        // The banner starts visible only while the persisted flag is set; the AlertTypeItem branch
        // clears that flag.
        val showLocationBanner = AppSettings.appShowLocTip
        val uiState = CityPageUiState(showLocationBanner)
        return uiState
    }

    override fun handleIntent(intent: CityPageIntent) {
        // A SelectPage position outside the page list is ignored by getOrNull; a valid one is
        // re-dispatched as a CityPageChange, so both intents share one path.
        when (val intent = intent as CityPageIntent) {
            is HomeCityIntent.SelectPage -> state.value.pages.getOrNull(intent.position)?.let { handleIntent(CityPageChange(it)) }
            is CityPageChange -> {
                val changedPage = intent.page
                viewModelScope.launch {
                    // Only pages of type 1 with a non-null city update the repository's current
                    // city, and this finishes inside the coroutine before the page reducer is
                    // sent.
                    if (changedPage.type == 1) {
                        changedPage.city?.let {
                            cityRepo.setCurrentCity(it)
                        }
                    }
                    // Kind 0 reduces the page into state as the current page, city and index.
                    sendAction(PageActionHandler(changedPage, 0))
                }
            }
            is CityWeatherChange -> {
                val hourlyItem = intent.weather
                val targetCity = intent.city
                // Without forecast details no effect can be built, so the intent is dropped before
                // any coroutine starts.
                val forecastReport = hourlyItem.details ?: return
                viewModelScope.launch(Dispatchers.IO) {
                    // --- 第一步: 计算所需的数据 ---
                    val uvIndex = forecastReport.uvIndex ?: 0
                    val openCode = forecastReport.openCode
                    // Numeric icon codes take precedence over the textual condition code
                    val weatherType = if (uvIndex > 0) {
                        // For example code 8 gives MOSTLY_CLOUDY and any unlisted positive code
                        // gives CLEAR; a missing uvIndex counts as 0 and so defers to openCode.
                        when (uvIndex) {
                            2, 34 -> WeatherType.MOSTLY_CLEAR
                            4, 6, 7, 36, 38 -> WeatherType.CLOUDY
                            5, 37 -> WeatherType.MOSTLY_CLEAR_FOG
                            8 -> WeatherType.MOSTLY_CLOUDY
                            11 -> WeatherType.FOG
                            12 -> WeatherType.RAIN
                            13, 39, 40 -> WeatherType.CLOUDY_SHOWERS
                            14 -> WeatherType.MOSTLY_CLEAR_SHOWERS2_LIGHT
                            15 -> WeatherType.TSTORM
                            16, 17 -> WeatherType.PARTLY_CLOUDY_TSTORM
                            18 -> WeatherType.RAIN
                            19 -> WeatherType.FLURRIES
                            20, 21, 23 -> WeatherType.SNOW_LIGHT
                            22 -> WeatherType.SNOW
                            24 -> WeatherType.ICE
                            25 -> WeatherType.ICE_PELLETS
                            26, 29 -> WeatherType.FREEZING_RAIN
                            30, 31, 33 -> WeatherType.CLEAR
                            32 -> WeatherType.WINDY
                            35 -> WeatherType.PARTLY_CLEAR
                            41, 42 -> WeatherType.PARTLY_CLOUDY_TSTORM
                            43, 44 -> WeatherType.CLOUDY_SNOW
                            else -> WeatherType.CLEAR
                        }
                    } else {
                        // A null or unknown condition string maps to CLEAR; for instance
                        // "rain_light" gives RAIN_LIGHT.
                        when (openCode) {
                            "flurries" -> WeatherType.FLURRIES
                            "freezing_rain_heavy" -> WeatherType.FREEZING_RAIN_HEAVY
                            "freezing_rain_light" -> WeatherType.FREEZING_RAIN_LIGHT
                            "cloudy" -> WeatherType.CLOUDY
                            "snow_heavy" -> WeatherType.SNOW_HEAVY
                            "snow_light" -> WeatherType.SNOW_LIGHT
                            "tstorm" -> WeatherType.TSTORM
                            "ice_pellets_heavy" -> WeatherType.ICE_PELLETS_HEAVY
                            "ice_pellets_light" -> WeatherType.ICE_PELLETS
                            "rain_heavy" -> WeatherType.RAIN_HEAVY
                            "rain_light" -> WeatherType.RAIN_LIGHT
                            "fog" -> WeatherType.FOG
                            "dust" -> WeatherType.SANDCAST
                            "rain" -> WeatherType.RAIN
                            "snow" -> WeatherType.SNOW
                            "clear" -> WeatherType.CLEAR
                            "fog_light" -> WeatherType.FOG_LIGHT
                            "partly_cloudy" -> WeatherType.PARTLY_CLOUDY
                            "mostly_clear" -> WeatherType.MOSTLY_CLEAR
                            "freezing_rain" -> WeatherType.FREEZING_RAIN
                            "ice_pellets" -> WeatherType.ICE_PELLETS
                            "fierce_wind" -> WeatherType.STORM
                            "mostly_cloudy" -> WeatherType.MOSTLY_CLOUDY
                            "drizzle" -> WeatherType.DRIZZLE
                            "freezing_drizzle" -> WeatherType.FREEZING_DRIZZLE
                            else -> WeatherType.CLEAR
                        }
                    }

                    val wind = forecastReport.wind
                    // Wind speed converted to m/s from the reported unit
                    val windMetric = wind.speed?.let { speed ->
                        when (WindSpeedUnit.fromStored(wind.unit)) {
                            WindSpeedUnit.MILES_PER_HOUR -> speed / 2.2369362921
                            WindSpeedUnit.KILOMETERS_PER_HOUR -> speed / 3.6
                            WindSpeedUnit.METERS_PER_SECOND -> speed
                            WindSpeedUnit.KNOTS -> speed * 0.514444
                            // Beaufort values have no conversion here; the null they yield becomes
                            // 0.0, like a missing speed, and so is LIGHT.
                            WindSpeedUnit.BEAUFORTS -> null
                            else -> throw NoWhenBranchMatchedException()
                        }
                    } ?: 0.0
                    // Bands in m/s are below 5.5 for LIGHT, below 10.8 for MIDDLE, and HEAVY
                    // otherwise. For example 36 km/h is 10.0 m/s and MIDDLE, while 25 mph is about
                    // 11.18 m/s and HEAVY.
                    val windStrength = when {
                        windMetric < 5.5 -> WindSpeed.LIGHT
                        windMetric < 10.8 -> WindSpeed.MIDDLE
                        else -> WindSpeed.HEAVY
                    }

                    // Any compass label from WeatherUtils that contains the letter E gives EAST;
                    // every other label gives WEST.
                    val compassDir = WeatherUtils.getWindDirection(forecastReport.windDirection?.toDouble())
                    val windFlow = when {
                        compassDir.contains("E") -> WindDirection.EAST
                        else -> WindDirection.WEST
                    }

                    // Effects are cached per city in the current state's weatherCodeMap, keyed by
                    // geonameId.
                    val effectsCache = (viewStore.stateFlow.value as CityPageUiState).weatherCodeMap
                    val cityCode = targetCity.geonameId

                    val cachedEffect = effectsCache[cityCode]
                        ?.weatherEffect
                    // When type, direction and speed all match the cached effect, nothing is sent,
                    // so repeated identical weather does not rebuild the effect or its daylight
                    // times.
                    if (cachedEffect != null && cachedEffect.weatherType == weatherType &&
                        cachedEffect.windDirection == windFlow && cachedEffect.windSpeed == windStrength
                    ) {
                        return@launch
                    }

                    // Sunrise and sunset for the present moment come from DaylightCache and are
                    // passed to the effect as minutes of the day.
                    val daylightWindow = DaylightCache.get(targetCity, System.currentTimeMillis())

                    val sunrise = DateUtils.minutesOfDay(daylightWindow.sunrise)
                    val sunset = DateUtils.minutesOfDay(daylightWindow.sunset)
                    // When an effect is cached, that instance is reused and mutated in place, so
                    // the object already held in the state map changes too; a new WeatherEffect is
                    // made only for a city without one.
                    val finalEffect = cachedEffect ?: WeatherEffect()
                    finalEffect.apply {
                        this.weatherType = weatherType
                        windDirection = windFlow
                        windSpeed = windStrength
                        setSunriseAndSunsetMinutesInDay(sunrise, sunset)
                    }
                    // The city and its updated effect are handed to CityStateReducer through
                    // sendAction.
                    sendAction(CityStateReducer(targetCity, finalEffect, 1))
                }
            }
            is AlertTypeItem -> {
                // The banner is hidden in state at once and the persisted flag is cleared, so
                // createState also starts without it next time.
                sendAction(DismissLocationBannerReducer(8))
                AppSettings.appShowLocTip = false
            }
            is CityPageRefreshIntent -> {
                val currentCity = (viewStore.stateFlow.value as CityPageUiState).curCity
                // A refresh needs a current city and does nothing without one; the work itself
                // runs in CityRefreshCoroutine on the IO dispatcher.
                if (currentCity != null) {
                    viewModelScope.launch(
                        Dispatchers.IO,
                        block = CityRefreshCoroutine(currentCity, this, null, null, null, 0, null)
                    )
                }
            }
        }
    }
}
