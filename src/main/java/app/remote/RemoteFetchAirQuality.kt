package app.remote

import app.api.ApiException
import app.api.model.BasinRecord
import app.tracking2.toApiError
import weather.hurricane.AirQualityData
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope

/** Loads one hurricane by year/name/number. */
class RemoteFetchAirQuality(
    private val service: AirQualityRemote,
    private val year: Int,
    private val name: String,
    private val number: Int
) {
    suspend fun load(): AirQualityData {
        try {
            // The constructor's year, name and number go unchanged into the BasinRecord sent to
            // fetchAirQuality.
            val basin = BasinRecord(
                year = year,
                basinId = name,
                govId = number
            )
            val response = service.api.fetchAirQuality(basin)
            response.throwIfFailed()
            // Unwraps the response data as the expected type
            if (typeOf<AirQualityData>() == typeOf<Unit>()) {
                return Unit as AirQualityData
            }
            // Null data becomes an ApiException naming AirQualityData rather than a cast failure
            // below.
            if (!typeOf<AirQualityData>().isMarkedNullable && response.data == null) {
                throw ApiException(
                    "ApiResponse data is null but type ${typeOf<AirQualityData>()} is non-nullable",
                    2
                )
            }
            return response.data as AirQualityData
        } catch (e: Throwable) {
            // All errors, including that ApiException, are rethrown through toApiError().
            throw e.toApiError()
        }
    }

    companion object {
        /** The load of one storm's track ([region] = year, [language] = basin id, [days] = gov id) as a withContext block. */
        operator fun invoke(remoteSource: AirQualityRemote, region: Int, language: String, days: Int): suspend (CoroutineScope) -> AirQualityData =
            { RemoteFetchAirQuality(remoteSource, region, language, days).load() }
    }
}
