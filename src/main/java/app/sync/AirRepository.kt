/*
 * Serves air-quality forecasts for a city by reading the local store first and fetching from the
 * network only when the store has nothing. getAir calls refreshIfStale, then fetchFromStore, and
 * falls back to syncAirWithStore. A successful sync saves the result, records the fetch time in
 * AppSettings, and emits a CityAirUpdate on a per-city shared flow, so collectors from getCityFlow
 * see new data. Store and network exceptions come back as ApiError in an Either instead of being
 * thrown.
 */
package app.sync

import api.response.ApiResponse
import app.remote.ApiServiceHolder
import data.airquality.CityAirQuality
import arrow.core.Either
import arrow.core.raise.either
import app.util.CompatHelper
import errors.ApiError
import app.tracking2.toApiError
import app.airquality2.AirQualityForecast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext
import mapping.toAirQualityForecast
import app.city.City
import app.settings.AppSettings
import app.city.forecast.ForecastConverter
import java.util.concurrent.ConcurrentHashMap

class AirRepository(
    dispatchers: CompatHelper,
    airRemote: ApiServiceHolder,
    airStore: ForecastConverter,
) {

    val remote = airRemote
    val store = airStore

    companion object {
        const val TAG = "AirRepository"
    }

    /**
     * Holds one flow per geonameId for the life of the repository, so every caller for the same
     * city shares a flow.
     */
    private val flowsByCity: ConcurrentHashMap<Long, MutableSharedFlow<CityAirUpdate>> = ConcurrentHashMap()

    /** The WAQI reading for [city] in its envelope (data.aqi); the envelope itself is not checked. */
    suspend fun fetchFromRemote(city: City): ApiResponse<CityAirQuality> = withContext(Dispatchers.IO) {
        // The base comes from the weather.waqi.base system property when it is set, otherwise from
        // the built-in default. Latitude and longitude fill the geo segment in that order.
        remote.service.getWaqiFeed(String.format((System.getProperty("weather.waqi.base") ?: "https://api.waqi.info") + "/feed/geo:%s;%s/?token=%s", city.latitude, city.longitude, "YOUR_WAQI_TOKEN"))
    }

    fun getCityFlow(
        city: City,
    ): MutableSharedFlow<CityAirUpdate> {
        val key = city.geonameId
        // The ConcurrentMap getOrPut only inserts when the key is absent, so concurrent first
        // calls still end up with the same flow.
        return flowsByCity.getOrPut(key) {
            // New collectors get the last eight updates on subscription. When the buffer is full,
            // the oldest entry is dropped instead of suspending the emitter.
            MutableSharedFlow(
                replay = 8,
                extraBufferCapacity = 64,
                onBufferOverflow = BufferOverflow.DROP_OLDEST,
            )
        }
    }

    suspend fun getAir(city: City): Either<ApiError, AirQualityForecast?> = either {
        withContext(Dispatchers.IO) {
            refreshIfStale(city) // 30 min after the last good fetch (CityWeatherLoader2)
            // A store error stops at the first bind, so no network call is made. A null store
            // result, meaning nothing is saved yet, triggers the sync.
            fetchFromStore(city).bind() ?: syncAirWithStore(city).bind()
        }
    }

    suspend fun fetchFromStore(city: City): Either<ApiError, AirQualityForecast?> {
        return Either.catch {
            val dayForecast = store.getForecast(city.geonameId)
            val maybeForecast = dayForecast?.toAirQualityForecast()
            maybeForecast
        }.mapLeft { it.toApiError() }
    }

    suspend fun syncAirWithStore(city: City): Either<ApiError, AirQualityForecast?> = either {
        // A failed remote call ends the block here, before anything is saved or timestamped.
        val network = Either.catch { remote.getAir(city) }
            .mapLeft { it.toApiError() }
            .bind()

        val networkForecast = Either.catch {
            store.saveForecast(city.geonameId, network, System.currentTimeMillis())
                ?.toAirQualityForecast()
        }
            .mapLeft { it.toApiError() }
            .onRight {
                // This runs whenever saving and conversion did not throw, even if the converted
                // forecast is null.
                AppSettings.setLastSuccessfulRemoteFetchAtMillis(
                    value = System.currentTimeMillis(),
                    city = city,
                )
            }
            .bind()

        // A null result is returned without emitting, so collectors see only non-null forecasts.
        if (networkForecast == null) {
            return@either null
        }

        val key = CityAirUpdate(city, networkForecast)

        val cityFlow = getCityFlow(city)
        // Only suspend when the buffer does not take the update right away.
        if (!cityFlow.tryEmit(key)) {
            cityFlow.emit(key)
        }
        networkForecast
    }

    /**
     * Follows the same steps as syncAirWithStore but uses getAirV2 and saveForecastV2. getAir does
     * not call it.
     */
    suspend fun syncAirWithStoreV2(city: City): Either<ApiError, AirQualityForecast?> = either {
        val network = Either.catch { remote.getAirV2(city) }
            .mapLeft { it.toApiError() }
            .bind()

        val networkForecast = Either.catch {
            store.saveForecastV2(city.geonameId, network, System.currentTimeMillis())
                ?.toAirQualityForecast()
        }
            .mapLeft { it.toApiError() }
            .onRight {
                AppSettings.setLastSuccessfulRemoteFetchAtMillis(
                    value = System.currentTimeMillis(),
                    city = city,
                )
            }
            .bind()

        if (networkForecast == null) {
            return@either null
        }

        val key = CityAirUpdate(city, networkForecast)

        val cityFlow = getCityFlow(city)
        // Only suspend when the buffer does not take the update right away.
        if (!cityFlow.tryEmit(key)) {
            cityFlow.emit(key)
        }
        networkForecast
    }
}
