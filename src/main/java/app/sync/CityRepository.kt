/*
 * Keeps the saved cities and the selected city in step between the local database, the remote city
 * API and a state flow that callers can observe. Each database or network call goes through
 * catching and toApiResult, so a non-fatal failure comes back as Left(ApiError) instead of being
 * thrown. The selected city lives in cityFlow, while currentCity is a separate cache filled by
 * observeCities and loadCurrentCity. After a successful write, addCity, saveCity and saveCities
 * start refreshCities, and a city that is dropped has its forecast cleared in a coroutine on the
 * injected scope.
 */
package app.sync

import app.city.City
import app.util.CompatHelper
import app.errors.ApiError
import app.location.LocationFix
import app.jaldanex.raisedOrRethrow
import app.remote.ApiServiceWrapper
import app.remote.RemoteRepository
import app.remote.model.ForecastInfo
import app.remote.model.RemoteCity
import app.tracking2.AppHelpers
import app.tracking2.rethrowIfFatal
import app.tracking2.toApiError
import app.jaldanex.LockTimeoutException
import app.jaldanex.ResultBinder
import app.util.either.Left
import app.util.either.Result
import app.util.either.Right
import app.city.pickCurrentCity
import app.city.forecast.CityStore
import com.lorlerio.dailyalert.db.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CityRepository(
    private val scope: CoroutineScope,
    dispatchers: CompatHelper,
    val accountRemote: RemoteRepository,
    private val cityRemote: ApiServiceWrapper,
    val cityStore: CityStore,
    val weatherRepo: ForecastRepository
) {
    /**
     * Holds the selected city. It stays null until the init load or a later setCurrentCity emits
     * one, and addCity sets it back to null when no fallback city exists.
     */
    val cityFlow = MutableStateFlow<City?>(null)
    /**
     * Cache that loadCurrentCity reads before it touches the database. observeCities overwrites it
     * on every list emission, and setCurrentCity leaves it as it is.
     */
    var currentCity: City? = null

    init {
        // Runs once per instance on the injected scope; a failed load or a null city leaves
        // cityFlow at null.
        scope.launch {
            loadCurrentCity().getOrNull()?.let { setCurrentCity(it) }
        }
    }

    /**
     * Deletes city from the database, which is why deleteCity delegates here. Every exit path
     * calls binder.complete() first: success returns Right(Unit), a LockTimeoutException becomes a
     * Left through raisedOrRethrow, and any other throwable propagates to the caller.
     */
    suspend fun addCity(city: City): Result<ApiError, Unit> {
        val binder = ResultBinder(false)
        try {
            val removed = catching {
                val db = cityStore.u as AppDatabase
                withContext(Dispatchers.IO) { db.cityDao().delete(city) }
                Unit
            }.toApiResult()
            if (removed is Right) {
                // The refresh is started only after a successful delete, and before bind, so a
                // failed delete skips it.
                refreshCities()
            }
            binder.bind(removed)
            // Matches on geonameId, so a stale copy of the selected city still triggers the
            // fallback.
            if (cityFlow.value?.geonameId == city.geonameId) {
                // The selected city is gone: fall back to the primary one
                val primary = pickCurrentCity(fetchCities().getOrNull())
                // If fetching the list fails, getOrNull hands pickCurrentCity a null list.
                if (primary != null) {
                    setCurrentCity(primary)
                } else {
                    cityFlow.value = null
                }
            }
            // Launched rather than awaited, so the caller returns without waiting for the forecast
            // to clear.
            scope.launch { weatherRepo.clearForecast(city) }
            binder.complete()
            return Right(Unit)
        } catch (e: LockTimeoutException) {
            binder.complete()
            return Left(e.raisedOrRethrow(binder))
        } catch (e: Throwable) {
            binder.complete()
            e.rethrowIfFatal()
            throw e
        }
    }

    /**
     * Writes the primary flag and re-emits the city only on success and only when it has the
     * selected city's geonameId. The copy stores isPrimary in isEnabled, so passing false for the
     * selected city puts isEnabled = false into cityFlow. A failure is returned without any
     * refresh.
     */
    suspend fun updateCity(city: City, isPrimary: Boolean): Result<ApiError, Unit> {
        val result = catching {
            val db = cityStore.u as AppDatabase
            withContext(Dispatchers.IO) { db.cityDao().updatePrimary(city, isPrimary) }
            Unit
        }.toApiResult()
        if (result is Right) {
            val current = cityFlow.value
            if (current != null && city.geonameId == current.geonameId) {
                setCurrentCity(city.copy(isEnabled = isPrimary))
            }
        }
        return result
    }

    suspend fun fetchCities(): Result<ApiError, List<City>> = catching {
        val db = cityStore.u as AppDatabase
        withContext(Dispatchers.IO) { db.cityDao().getAll() }
    }.toApiResult()

    /**
     * Each list emission recomputes the currentCity cache. If the upstream flow throws, collectors
     * get one empty list and the flow then completes, so later database changes are not seen.
     */
    fun observeCities(): Flow<List<City>> =
        (cityStore.u as AppDatabase).cityDao().observeAll()
            .onEach { cities -> currentCity = pickCurrentCity(cities) }
            .catch { emit(emptyList()) }

    suspend fun getCityById(id: Long): Result<ApiError, City?> = catching {
        val db = cityStore.u as AppDatabase
        withContext(Dispatchers.IO) { db.cityDao().getById(id) }
    }.toApiResult()

    suspend fun fetchForecast(): Result<ApiError, ForecastInfo> = catching {
        withContext(Dispatchers.IO) { cityRemote.fetchForecast() }
    }.toApiResult()

    /**
     * Returns the cache without a database read when it is set. Otherwise the pick is cached only
     * when it is non-null, so a missing primary city makes the next call read the store again.
     */
    suspend fun loadCurrentCity(): Result<ApiError, City?> = catching {
        // Cached city first, otherwise the primary one from the store
        currentCity ?: pickCurrentCity(fetchCities().getOrNull())?.also { currentCity = it }
    }.toApiResult()

    suspend fun loadSavedCities(): Result<ApiError, List<City>> = catching {
        val db = cityStore.u as AppDatabase
        withContext(Dispatchers.IO) { db.cityDao().getSaved() }
    }.toApiResult()

    /** The same as [getCityById]. */
    suspend fun getCity(id: Long): Result<ApiError, City?> = getCityById(id)

    /** The same as [saveCity]. */
    suspend fun addCity(city: RemoteCity, isLocation: Boolean, force: Boolean, replace: Boolean) = saveCity(city, isLocation, force, replace)

    /**
     * Yields null both when the response is null and when it holds no cities.
     */
    suspend fun fetchCityDetail(id: Long): Result<ApiError, RemoteCity?> = catching {
        val response = withContext(Dispatchers.IO) { cityRemote.fetchCity(id) }
        response?.cities?.firstOrNull()
    }.toApiResult()

    /**
     * Looks up cities near the fix and may prepend a relabelled copy of the nearest one. Example:
     * locality "Springfield" with an empty adminArea gives the label "Springfield". If the nearest
     * city's label differs, a copy named after placeName, or after the nearest city when placeName
     * is null or empty, goes first, so that city then appears twice. With both fields empty the
     * label is "" and the server list is returned unchanged.
     */
    suspend fun saveCityLocation(fix: LocationFix): Result<ApiError, List<RemoteCity>> {
        val binder = ResultBinder(false)
        try {
            val cities = binder.bind(catching {
                val response = withContext(Dispatchers.IO) {
                    cityRemote.fetchLocation(fix.latitude, fix.longitude)
                }
                // A null response counts as no cities rather than as a failure.
                response?.cities ?: emptyList()
            }.toApiResult())
            val located = binder.bind(catching {
                val nearest = cities.firstOrNull()
                val label = listOfNotNull(
                    fix.locality?.takeIf { it.isNotEmpty() },
                    fix.adminArea?.takeIf { it.isNotEmpty() }
                ).joinToString(", ")
                var result: RemoteCity? = null
                if (nearest != null) {
                    // An equal label means the server already names the place as the device does,
                    // so nothing is prepended.
                    val renamed = if (label.isNotEmpty() && nearest.label != label) nearest else null
                    if (renamed != null) {
                        val name = fix.placeName?.takeIf { it.isNotEmpty() }
                        result = renamed.copy(name = name ?: nearest.name, label = label)
                    }
                }
                result
            }.toApiResult())
            var list = cities
            if (located != null) {
                // The device location goes first
                list = cities.toMutableList().also { it.add(0, located) }
            }
            binder.complete()
            return Right(list)
        } catch (e: LockTimeoutException) {
            binder.complete()
            return Left(e.raisedOrRethrow(binder))
        } catch (e: Throwable) {
            binder.complete()
            e.rethrowIfFatal()
            throw e
        }
    }

    suspend fun searchCities(query: String): Result<ApiError, List<RemoteCity>> = catching {
        val response = withContext(Dispatchers.IO) { cityRemote.searchCities(query) }
        response?.cities ?: emptyList()
    }.toApiResult()

    /**
     * isPrimary, force and replace go straight to the DAO, whose result carries the saved city
     * and, optionally, a city it replaced. The success events are logged before bind and fire only
     * when the write succeeded.
     */
    suspend fun saveCity(
        city: RemoteCity,
        isPrimary: Boolean,
        force: Boolean,
        replace: Boolean
    ): Result<ApiError, City> {
        val binder = ResultBinder(false)
        try {
            val saved = catching {
                val db = cityStore.u as AppDatabase
                withContext(Dispatchers.IO) { db.cityDao().save(city, isPrimary, force, replace) }
            }.toApiResult()
            if (saved is Right) {
                AppHelpers.logStatEvent("dw_city_add_suc", null)
                AppHelpers.logFirebaseEvent(null, "dw_city_add_suc")
            }
            val response = binder.bind(saved)
            // The new city becomes the selected one before the list refresh starts.
            setCurrentCity(response.city)
            refreshCities()
            val replaced = response.replaced
            if (replaced != null) {
                // Only the displaced city's forecast is cleared, and this runs in the background.
                scope.launch { weatherRepo.clearForecast(replaced) }
            }
            binder.complete()
            return Right(response.city)
        } catch (e: LockTimeoutException) {
            binder.complete()
            return Left(e.raisedOrRethrow(binder))
        } catch (e: Throwable) {
            binder.complete()
            e.rethrowIfFatal()
            throw e
        }
    }

    /**
     * Hands the whole list to replaceAll and refreshes only on success.
     */
    suspend fun saveCities(cities: List<City>): Result<ApiError, Unit> {
        val result = catching {
            val db = cityStore.u as AppDatabase
            withContext(Dispatchers.IO) { db.cityDao().replaceAll(cities) }
            Unit
        }.toApiResult()
        if (result is Right) {
            refreshCities()
        }
        return result
    }

    /** Marks [city] as followed (its weather is kept up to date). */
    suspend fun followCity(city: City): Result<ApiError, Unit> = updateCity(city, true)

    /** Removes [city] from the saved cities (see addCity, which does the removal). */
    suspend fun deleteCity(city: City): Result<ApiError, Unit> = addCity(city)

    /** Shows [city] first. */
    suspend fun selectCity(city: City) = setCurrentCity(city)

    suspend fun setCurrentCity(city: City) {
        // MutableStateFlow ignores a value equal to its current one, so emitting the same city
        // again does not notify collectors.
        cityFlow.emit(city)
    }

    fun refreshCities() {
        // Returns at once; the read runs on the IO dispatcher inside scope.
        scope.launch(Dispatchers.IO) { fetchCities() }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

// Runs the block and keeps a non-fatal failure as a Left.
private inline fun <T> catching(block: () -> T): Result<Throwable, T> =
    try {
        // Because catching is inline, the block runs in the caller's suspend context and may call
        // withContext and other suspend functions.
        Right(block())
    } catch (e: Throwable) {
        e.rethrowIfFatal()
        Left(e)
    }

/**
 * Only the error side is converted, through toApiError; a Right value passes through unchanged.
 */
private inline fun <T> Result<Throwable, T>.toApiResult(): Result<ApiError, T> = when (this) {
    is Left -> Left(value.toApiError())
    is Right -> Right(value)
}
