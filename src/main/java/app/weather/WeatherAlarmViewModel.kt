/*
 * Drives the weather alarm screen from a city id and a flag read from saved state. At creation it
 * launches a load coroutine, and each AlarmHolder intent launches a coroutine that receives this
 * view model. fetchWeather uses the city saved in cityRepo when one exists. Otherwise it fetches
 * the details remotely, builds a City from them, and loads that City's warnings from weatherRepo
 * before dispatching the result.
 */
package app.weather

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.weather.AlarmViewModelBase as BaseViewModel
import app.city.City
import app.sync.CityRepository
import app.sync.WeatherRepository
import app.util.either.Left
import app.util.either.Right
import kotlinx.coroutines.launch

class WeatherAlarmViewModel(
    savedStateHandle: SavedStateHandle,
    val cityRepo: CityRepository,
    val weatherRepo: WeatherRepository
) : BaseViewModel<AlarmHolder, WeatherAlarmVS>() {

    /**
     * Set to the City whose warnings are requested, on both the saved and the remote path.
     */
    var weather: City? = null
    val hasAddCity =
        savedStateHandle.get<Boolean>("vX6VIPRltC4MeYZ")
            ?: false
    /**
     * Falls back to 0 when the key is absent.
     */
    val cityId: Long =
        savedStateHandle.get<Long>("Vg96sI3@75QojY#")
            ?: 0L

    /**
     * The initial state is loading and sets hasAddCity to true whatever was read from saved state.
     */
    override fun createState(): WeatherAlarmVS {
        return WeatherAlarmVS(
            isLoading = true,
            city = null,
            hasAddCity = true,
            alarm = null,
            error = null
        )
    }

    init {
        viewModelScope.launch { AlarmLoadCoroutine(this@WeatherAlarmViewModel) }
    }

    override fun onIntent(intent: AlarmHolder) {
        when (intent) {
            is ZoneHolder -> viewModelScope.launch { AlarmSyncCoroutine(this@WeatherAlarmViewModel) }
            is ZoneHolder2 -> viewModelScope.launch { AlarmResetCoroutine(this@WeatherAlarmViewModel) }
            is LanguageUnitHolder -> {
                val entryId = intent.languageUnit
                // With no loaded warnings there is no city name, so the intent returns without
                // launching anything.
                val name = state.value.alarm?.cityName ?: return
                viewModelScope.launch {
                    AlarmSaveCoroutine(this@WeatherAlarmViewModel, entryId, name)
                }
            }
            is UnitHolder -> {
                viewModelScope.launch { AlarmRefreshCoroutine(this@WeatherAlarmViewModel) }
            }
        }
    }

    private suspend fun fetchWeather(id: Long) {
        val cached = cityRepo.getCityById(id).value
        if (cached != null) {
            persistWeather(cached)
            return
        }

        // FetchStarted and FetchFinished surround only the remote path, because the saved-city
        // branch returns first.
        ensure(FetchStarted)
        val remote = cityRepo.fetchCityDetail(id).value
        if (remote == null) {
            // When no remote detail comes back, only loading ends, and no error is set.
            dispatch { it.copy(isLoading = false) }
        } else {
            // A missing id becomes -1 in both geonameId and population, and missing coordinates
            // become 0.0.
            val entity = City(
                geonameId = remote.id ?: -1L,
                population = remote.id ?: -1L,
                latitude = remote.coord?.lat ?: 0.0,
                longitude = remote.coord?.lon ?: 0.0,
                countryCode = remote.countryCode.orEmpty(),
                regionCode = remote.regionCode.orEmpty(),
                district = remote.district.orEmpty(),
                districtName = remote.districtName.orEmpty(),
                cityName = remote.cityName.orEmpty(),
                regionName = remote.regionName.orEmpty(),
                countryName = remote.countryName.orEmpty(),
                timeZone = remote.timeZone.orEmpty(),
                showTtl = false,
                expired = false,
                // an empty name falls back to the next one; a missing one ends as ""
                locale = remote.countryName
                    ?.ifEmpty { remote.regionName }
                    ?.ifEmpty { remote.cityName }
                    .orEmpty()
            )
            weather = entity
            val weather = weatherRepo.loadWarnings(entity)
            // Right fills city and alarm, and Left turns its message into the error text.
            if (weather is Right) {
                dispatch { it.copy(isLoading = false, city = remote, alarm = weather.value) }
            }

            if (weather is Left) {
                dispatch { it.copy(isLoading = false, error = weather.value.message) }
            }
        }
        ensure(FetchFinished)
    }

    private suspend fun persistWeather(city: City) {
        weather = city
        // The result's value goes straight into alarm with no Right or Left check, and error is
        // left unchanged.
        val weather = weatherRepo.loadWarnings(city).value
        dispatch { it.copy(isLoading = false, alarm = weather) }
    }

    /** Shows the warnings of the saved [city]. */
    suspend fun loadCity(city: City) = persistWeather(city)

    companion object {
        /** Loads city [id] (saved, else from the server) and its warnings into [vm]. */
        suspend fun fetchWeather(vm: WeatherAlarmViewModel, id: Long) = vm.fetchWeather(id)
    }
}
