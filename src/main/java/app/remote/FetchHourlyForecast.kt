/*
 * Fetches a city's hourly forecast, retrying on I/O errors. Each attempt sends an
 * AirQualityRequest built from the city's geoname id and coordinates with hourly set to "hourly".
 * It checks the response with throwIfFailed and rejects a null or empty hourly list. It then
 * returns the data as WeatherResponse. Errors are mapped by toApiError, and only IOException
 * results are retried, with the delay multiplied by four each time and capped at maxDelay.
 */
package app.remote

import app.api.ApiException
import app.city.City
import app.request.AirQualityRequest
import app.tracking2.toApiError
import java.io.IOException
import kotlin.reflect.typeOf
import kotlin.time.Duration
import kotlinx.coroutines.delay
import weather.model.WeatherResponse

suspend fun fetchHourlyForecast(
    initialDelay: Duration,
    maxDelay: Duration,
    client: WeatherRepository,
    request: City,
): WeatherResponse {
    // Grows fourfold after each failed attempt, capped at maxDelay. For example, 500ms with a 5s
    // cap gives waits of 500ms then 2s.
    var currentDelay = initialDelay
    // Up to three attempts; I/O failures are retried after a growing delay.
    repeat(
        times = 3,
        action = { attempt ->
            runCatching {
                val response = client.apiService.fetchForecast(
                    AirQualityRequest(
                        geonameId = request.geonameId,
                        lat = request.latitude,
                        lon = request.longitude,
                        hourly = "hourly",
                    )
                )
                // In the loop the status check runs before the emptiness check, so throwIfFailed
                // reports a failed response before the hourly list is inspected.
                response.throwIfFailed()
                val hourly = response.data as WeatherResponse?
                if (hourly?.hourly.isNullOrEmpty()) throw IllegalStateException(": ")
                if (typeOf<WeatherResponse>() == typeOf<Unit>()) {
                    Unit as WeatherResponse
                } else {
                    if (!typeOf<WeatherResponse>().isMarkedNullable && response.data == null) {
                        throw ApiException(
                            "ApiResponse data is null but type ${typeOf<WeatherResponse>()} is non-nullable",
                            2,
                        )
                    }
                    response.data as WeatherResponse
                }
            }.onSuccess { message -> return message }
                .onFailure { cause ->
                    val error = cause.toApiError()
                    // Only IOException errors on attempt indexes 0 and 1 fall through to the
                    // delay; everything else leaves the function by throwing.
                    when {
                        error !is IOException -> throw error
                        attempt == 3 - 1 -> throw error
                        else -> {}
                    }
                    delay(currentDelay)
                }
            currentDelay = (currentDelay * 4.0).coerceAtMost(maxDelay)
        }
    )
    // Unlike the loop, this call checks the hourly list before throwIfFailed, and it does not
    // retry.
    return runCatching {
        val response = client.apiService.fetchForecast(
            AirQualityRequest(
                geonameId = request.geonameId,
                lat = request.latitude,
                lon = request.longitude,
                hourly = "hourly",
            )
        )
        val forecast = response.data as WeatherResponse?
        if (forecast?.hourly.isNullOrEmpty()) throw IllegalStateException(": ")
        response.throwIfFailed()
        if (typeOf<WeatherResponse>() == typeOf<Unit>()) {
            Unit as WeatherResponse
        } else {
            if (!typeOf<WeatherResponse>().isMarkedNullable && response.data == null) {
                throw ApiException(
                    "ApiResponse data is null but type ${typeOf<WeatherResponse>()} is non-nullable",
                    2,
                )
            }
            response.data as WeatherResponse
        }
    }.getOrElse { cause -> throw cause.toApiError() }
}
