package app.sync

import android.content.Context
import app.city.City
import app.city.forecast.RecordRepository
import app.jaldanex.LockTimeoutException
import app.jaldanex.ResultBinder
import app.jaldanex.raisedOrRethrow
import app.util.either.Left
import app.util.either.Result
import app.util.either.Right
import app.weather.model2.CityUpdateData
import app.tracking2.toApiError
import app.tracking2.rethrowIfFatal
import app.di.AppComponent2
import dagger.hilt.internal.GeneratedComponentManagerHolder
import app.util.CompatHelper
import app.weather.model2.WeatherCacheEntry
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The weather repository the app injects: [ForecastRepository] plus the per-city update flow the
 * loaders report to and the direct accessors they use.
 */
class WeatherRepository(
    dispatcher: CompatHelper,
    remote: app.remote.WeatherRepository,
    store: RecordRepository,
) : ForecastRepository(dispatcher, remote, store) {

    private val updateFlows = ConcurrentHashMap<String, MutableSharedFlow<UpdateBase>>()

    val api: app.remote.WeatherRepository get() = remote

    val recordStore: RecordRepository get() = store

    /** The updates of [city]; 8 are replayed to new collectors and the oldest dropped when full. */
    fun updatesFor(city: City): MutableSharedFlow<UpdateBase> = updateFlows.getOrPut(city.cacheKey()) {
        MutableSharedFlow(replay = 8, extraBufferCapacity = 64, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    }

    fun getUpdateFlow(city: City): MutableSharedFlow<UpdateBase> = updatesFor(city)

    fun forecastFlow(city: City): MutableSharedFlow<UpdateBase> = updatesFor(city)

    /** The stored update stamps of [city], or fetched ones when the stored row is too old. */
    suspend fun getCacheEntry(city: City): KResult<WeatherCacheEntry> =
        loadLocationWeather(city).fold({ com.github.michaelbull.result.Err(it) }, { com.github.michaelbull.result.Ok(it) })

    /** Reloads all data of [city]; true when the load succeeded. */
    suspend fun refresh(city: City): Boolean = loadCityDetail(city).getOrNull() != null

    /** The warnings of [city]: the stored ones while fresh, else fetched and stored (see AirDataLoader). */
    suspend fun loadWarnings(city: City): Result<ApiError, CityUpdateData> {
        val binder = ResultBinder(false)
        return try {
            Right(AirDataLoader(city, null, this, binder).load()).also { binder.complete() }
        } catch (e: LockTimeoutException) {
            binder.complete()
            Left(e.raisedOrRethrow(binder))
        }
    }

    /** The warnings of [city] fetched in [language]; [cityName] is the city's name in that language. */
    suspend fun loadWarnings(city: City, language: String, cityName: String): Result<ApiError, CityUpdateData> = try {
        Right(CityUpdateData(remote.requestForecast(city, language).items, cityName))
    } catch (e: Throwable) {
        e.rethrowIfFatal()
        Left(e.toApiError())
    }

    /** Marks the stored warnings of [city] read. */
    suspend fun markWarningsRead(city: City): Result<ApiError, Unit> = try {
        store.markAlarmsRead(city)
        Right(Unit)
    } catch (e: Throwable) {
        e.rethrowIfFatal()
        Left(e.toApiError())
    }

    companion object {
        @Volatile
        private var instance: WeatherRepository? = null

        fun stateFlow(repository: WeatherRepository, city: City): MutableSharedFlow<UpdateBase> =
            repository.updatesFor(city)

        /** The app-wide repository, built on first use over the app's database and API. */
        fun getInstance(context: Context): WeatherRepository = instance ?: synchronized(this) {
            val holder = context.applicationContext as GeneratedComponentManagerHolder
            val graph = holder.componentManager().generatedComponent() as AppComponent2
            instance ?: (graph.weatherRepositoryProvider.get() as WeatherRepository).also { instance = it }
        }
    }
}
