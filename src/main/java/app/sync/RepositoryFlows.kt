package app.sync

import app.airquality2.AirQualityForecast
import app.city.City
import app.util.either.Left
import app.util.either.Right
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapNotNull

/* The members the change-flow collectors call, under the names they use. */

/** The stored air of [city]. */
suspend fun AirRepository.getStoredAir(city: City): KResult<AirQualityForecast?> =
    fetchFromStore(city).fold({ Err(it) }, { Ok(it) })

/** The air of [city] as [AirRepository.getAir] answers it (fetched again once 30 minutes old). */
suspend fun AirRepository.getRemoteAir(city: City): KResult<AirQualityForecast?> =
    getAir(city).fold({ Err(it) }, { Ok(it) })

/** Each new air reading of [city] that a fetch stored. */
fun AirRepository.getChangeFlow(city: City): Flow<AirQualityForecast> =
    getCityFlow(city).mapNotNull { it.forecast as? AirQualityForecast }

/** The air of [city]: stored, then fetched, then each change (see [ChangeFlowCollector]). */
fun AirRepository.observeAir(city: City): Flow<Result<AirQualityForecast, ApiError>> =
    flow { ChangeFlowCollector(this@observeAir, city).collect(this) }

/** The stored hurricane list. */
suspend fun AirQualityRepository.getCachedHurricanes(): ApiResult<List<*>> =
    fetchStored().let { if (it is Ok) Right(it.value) else Left((it as Err).error) }

/** The hurricane list: the stored one while 30 minutes fresh, else fetched (see [HurricaneListFetch]). */
suspend fun AirQualityRepository.getHurricanes(): ApiResult<List<*>> =
    when (val result = fetchAll()) {
        is HazardResult.Success -> Right(result.value)
        is HazardResult.Error -> Left(result.error)
    }

/** The hurricane list: stored, then fetched, then each change (see [HurricaneFlowCollector]). */
fun AirQualityRepository.observeHurricanes(): Flow<ApiResult<List<*>>> =
    flow { HurricaneFlowCollector(this@observeHurricanes).invoke(this) }
