package app.sync

import android.content.Context
import app.city.City
import app.city.forecast.RecordRepository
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
    suspend fun getCacheEntry(city: City): WeatherCacheEntry? = loadLocationWeather(city).getOrNull()

    /** Reloads all data of [city]; true when the load succeeded. */
    suspend fun refresh(city: City): Boolean = loadCityDetail(city).getOrNull() != null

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
