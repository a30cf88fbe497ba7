/*
 * Serves a city's forecast by combining records in the local store with calls to the remote
 * weather service, and turns failures of those calls into an ApiError inside an Either.
 * loadCompleteWeather is the main path: it takes a per-city mutex, resolves a location entry, then
 * runs the section loaders on the IO dispatcher, several of which sync stored rows before reading
 * them back. Per-city state lives in three maps keyed by city.cacheKey(): mutexes, cached
 * ForecastData and refresh-event flows, and clearCity drops all three. deleteCity pushes an event
 * into a city's flow, which makes observeCity and observeForecast load again.
 */
package app.sync

import app.city.City
import app.city.forecast.RecordRepository
import app.errors.ApiError
import app.remote.WeatherRepository
import app.tracking2.toApiError
import app.util.CompatHelper
import app.weather.model2.DailyForecast
import app.weather.model2.ForecastData
import app.weather.model2.MinutelyForecast
import app.weather.model2.WeatherCacheEntry
import app.weather.model2.WeatherConditions
import app.weather.model2.WeatherDetails
import app.weather.model2.WeatherRainfall
import arrow.core.Either
import arrow.core.raise.either
import app.weather.model2.toWeatherDetails
import app.weather.model2.toWeatherRainfall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import weather.ResponseRow
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import kotlin.time.Duration.Companion.minutes

/**
 * Central repository combining local persistence with remote weather service for forecast use-cases.
 */
open class ForecastRepository(
    dispatcher: CompatHelper,
    val remote: WeatherRepository,
    val store: RecordRepository,
) {

    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * Holds one Mutex per cache key so loadCompleteWeather runs at most once at a time per city;
     * entries are added on first load and removed by clearCity.
     */
    private val cityMutexMap by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Collections.synchronizedMap(mutableMapOf<String, Mutex>())
    }

    /**
     * Last complete forecast per cache key: loadCityDetail writes it, loadCityInfo reads it and
     * clearCity removes it.
     */
    internal val weatherCache by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ConcurrentHashMap<String, ForecastData>()
    }

    private val cityChannels = ConcurrentHashMap<String, MutableSharedFlow<CityRefreshEvent>>()

    /**
     * With replay 8, a new collector first receives up to 8 earlier events, so after ten deletions
     * an observer started later gets its first emission plus 8 reloads; DROP_OLDEST discards the
     * oldest event instead of suspending the sender.
     */
    private fun channelFor(city: City): MutableSharedFlow<CityRefreshEvent> = cityChannels.getOrPut(city.cacheKey()) {
        MutableSharedFlow(replay = 8, extraBufferCapacity = 64, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    }

    /**
     * Returns the row store.refresh gives back, which may be null; any thrown exception becomes a
     * Left.
     */
    suspend fun refreshCity(city: City): Either<ApiError, ResponseRow?> =
        Either.catch { store.refresh(city) }
            .mapLeft { it.toApiError() }

    suspend fun clearCity(city: City): Either<ApiError, Unit> = either {
        // a failure while clearing the stored records does not stop the clean-up
        Either.catch { store.clear(city) }
            .mapLeft { it.toApiError() }
        // These three removals bind, so an exception in one skips those after it and becomes the
        // function's Left.
        Either.catch { cityChannels.remove(city.cacheKey()) }
            .mapLeft { it.toApiError() }
            .bind()
        Either.catch { cityMutexMap.remove(city.cacheKey()) }
            .mapLeft { it.toApiError() }
            .bind()
        Either.catch { weatherCache.remove(city.cacheKey()) }
            .mapLeft { it.toApiError() }
            .bind()
    }

    /** Drops the stored weather of [city] (after the city was removed or replaced). */
    suspend fun clearForecast(city: City): Either<ApiError, Unit> = clearCity(city)

    suspend fun loadAllCities(): Either<ApiError, Unit> =
        Either.catch { store.transaction() }
            .mapLeft { it.toApiError() }

    /**
     * Syncs current conditions, then reads them from the store; when no current row is stored it
     * falls back to loadTodayDetail, which asks the remote service and saves the answer.
     */
    suspend fun loadWeatherDetails(city: City, entry: WeatherCacheEntry?): Either<ApiError, WeatherDetails> = either {
        withContext(Dispatchers.IO) {
            syncCurrent(city, entry) // a stale stored row is refreshed first (ForecastSync.kt)
            loadCurrentWeather(city).bind() ?: loadTodayDetail(city).bind()
        }
    }

    /**
     * Saves the coordinates first, then always fetches fresh details from the remote service
     * through loadTodayDetail, which also stores them.
     */
    suspend fun loadRegionInfo(city: City, latitude: String, longitude: String): Either<ApiError, WeatherDetails> = either {
        withContext(Dispatchers.IO) {
            store.saveRegion(city, latitude, longitude)
            loadTodayDetail(city).bind()
        }
    }

    suspend fun loadCurrentWeather(city: City): Either<ApiError, WeatherDetails?> =
        Either.catch { store.currentWeather(city)?.let { it.toWeatherDetails() } }
            .mapLeft { it.toApiError() }

    /**
     * Both steps bind: a failed fetch stops before anything is saved, and the details returned are
     * built from what saveRecords gives back.
     */
    suspend fun loadTodayDetail(city: City): Either<ApiError, WeatherDetails> = either {
        val response = Either.catch { remote.fetchCurrentWeather(city) }
            .mapLeft { it.toApiError() }
            .bind()
        Either.catch { store.saveRecords(city, response).toWeatherDetails() }
            .mapLeft { it.toApiError() }
            .bind()
    }

    /**
     * Syncs daily rows with the location entry, then returns the whole stored list, which may be
     * empty.
     */
    suspend fun loadHourlyList(city: City, entry: WeatherCacheEntry?): Either<ApiError, List<DailyForecast>> = either {
        withContext(Dispatchers.IO) {
            syncDaily(city, entry)
            loadWeatherList(city).bind()
        }
    }

    suspend fun loadSunTimes(city: City, date: String): Either<ApiError, DailyForecast?> =
        Either.catch { store.sunTimes(city, date)?.let { it } }
            .mapLeft { it.toApiError() }

    suspend fun loadWeatherList(city: City): Either<ApiError, List<DailyForecast>> =
        Either.catch { store.weatherList(city).map { it } }
            .mapLeft { it.toApiError() }

    suspend fun loadIndices(city: City, entry: WeatherCacheEntry?): Either<ApiError, List<WeatherRainfall>> = either {
        withContext(Dispatchers.IO) {
            loadLifeIndexes(city).bind()
        }
    }

    suspend fun loadLifeIndexes(city: City): Either<ApiError, List<WeatherRainfall>> =
        Either.catch { store.lifeIndexes(city).map { it.toWeatherRainfall() } }
            .mapLeft { it.toApiError() }

    /**
     * After syncing rainfall, returns the stored alarm converted by toWeatherRainfall, or null
     * when the store has none.
     */
    suspend fun loadMinutely(city: City, entry: WeatherCacheEntry?): Either<ApiError, MinutelyForecast?> = either {
        withContext(Dispatchers.IO) {
            syncRainfall(city, entry)
            loadAlarm(city).bind()
        }
    }

    suspend fun loadAlarm(city: City): Either<ApiError, MinutelyForecast?> =
        Either.catch { store.alarm(city)?.let { it.toWeatherRainfall() } }
            .mapLeft { it.toApiError() }

    suspend fun loadWind(city: City, entry: WeatherCacheEntry?): Either<ApiError, WeatherConditions?> = either {
        withContext(Dispatchers.IO) {
            loadPollen(city).bind()
        }
    }

    suspend fun loadPollen(city: City): Either<ApiError, WeatherConditions?> =
        Either.catch { store.pollen(city)?.let { it } }
            .mapLeft { it.toApiError() }

    suspend fun loadLocationWeather(city: City): Either<ApiError, WeatherCacheEntry> = either {
        // A row updated 90 000 ms before now is under the 120 000 ms limit and reused; at 150 000
        // ms, or when updatedAt is null (read as 0), or when store.refresh throws, cached is null
        // and the remote service is asked.
        val now = System.currentTimeMillis()
        // a stored row younger than two minutes is used without asking the remote service
        val cached = Either.catch { store.refresh(city) }
            .mapLeft { it.toApiError() }
            .map { row -> if (now - (row?.updatedAt ?: 0L) > 2.minutes.inWholeMilliseconds) null else row }
            .getOrNull()
        if (cached != null) {
            WeatherCacheEntry(cached)
        } else {
            // A remote result is wrapped with the city and saved through saveEntry before it is
            // returned; a remote failure becomes the function's Left.
            Either.catch { remote.fetchLocationWeather(city) }
                .mapLeft { it.toApiError() }
                .map { WeatherCacheEntry(it, city) }
                .onRight { store.saveEntry(it) }
                .bind()
        }
    }

    /**
     * Serves from weatherCache when a forecast is there; otherwise it loads one without caching
     * it, and a failed load gives Right(null) rather than a Left.
     */
    suspend fun loadCityInfo(city: City): Either<ApiError, ForecastData?> = either {
        withContext(Dispatchers.IO) {
            weatherCache[city.cacheKey()] ?: loadCompleteWeather(city).getOrNull()
        }
    }

    /**
     * Always loads again and, on success, replaces the cached forecast; a failed load gives
     * Right(null) and leaves the cache as it was.
     */
    suspend fun loadCityDetail(city: City): Either<ApiError, ForecastData?> = either {
        withContext(Dispatchers.IO) {
            loadCompleteWeather(city).getOrNull()?.also { weatherCache[city.cacheKey()] = it }
        }
    }

    /**
     * Emits the stored row once, then again for each event in the city's flow, replayed ones
     * included; the collect does not end by itself, so the flow runs until its collector is
     * cancelled.
     */
    fun observeCity(city: City): Flow<Either<ApiError, ResponseRow?>> = flow {
        emit(refreshCity(city))
        channelFor(city).collect { emit(refreshCity(city)) }
    }

    /** [loadCityDetail] as the app's result. */
    suspend fun loadCity(city: City): app.util.either.Result<ApiError, ForecastData?> =
        loadCityDetail(city).fold({ app.util.either.Left(it) }, { app.util.either.Right(it) })

    /** The stored weather of [city], again after every change of it. */
    fun observeForecast(city: City): Flow<Either<ApiError, ForecastData?>> = flow {
        // Each emission reloads the whole forecast, so every event also refreshes weatherCache.
        emit(loadCityDetail(city))
        channelFor(city).collect { emit(loadCityDetail(city)) }
    }

    suspend fun loadCompleteWeather(city: City): Either<ApiError, ForecastData> = either {
        // one load per city at a time
        val mutex = synchronized(cityMutexMap) { cityMutexMap.getOrPut(city.cacheKey()) { Mutex() } }
        mutex.withLock {
            // A failed location lookup leaves entry null, and the loaders below run without it.
            val entry = loadLocationWeather(city).getOrNull()
            // These four bind, so the first Left among them ends the load and withLock releases
            // the mutex; only the minutely forecast and the location entry may fail without ending
            // it.
            val conditions = loadWind(city, entry).bind()
            val hourly = loadHourlyList(city, entry).bind()
            val indices = loadIndices(city, entry).bind()
            val details = loadWeatherDetails(city, entry).bind()
            val minutely = loadMinutely(city, entry).getOrNull()
            // Alerts are loaded only when this instance is also an app.sync.WeatherRepository,
            // otherwise they are null; the hourly value is then replaced by what loadHourly
            // returns for the same entry.
            ForecastData(city.timezone, details, conditions, hourly, summary = minutely, code = entry?.weatherCode, alerts = (this@ForecastRepository as? app.sync.WeatherRepository)?.loadWarnings(city)?.getOrNull())
                .copy(hourly = loadHourly(city, entry))
        }
    }

    suspend fun setCityPinned(city: City, pinned: Boolean): Either<ApiError, Unit> =
        Either.catch { store.setPinned(city, pinned) }
            .mapLeft { it.toApiError() }

    /**
     * Only a successful delete sends the refresh event; a Left from the store skips it.
     */
    suspend fun deleteCity(city: City): Either<ApiError, Unit> =
        Either.catch { store.delete(city) }
            .mapLeft { it.toApiError() }
            .onRight {
                // tell observers of the city that its data changed
                val channel = channelFor(city)
                val event = CityRefreshEvent()
                // tryEmit is tried first so the event is usually delivered without suspending.
                if (!channel.tryEmit(event)) {
                    channel.emit(event)
                }
            }
}
