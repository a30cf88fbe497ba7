/*
 * Loads weather data for a city through the API service. Daily, hourly and current data run on the
 * IO dispatcher, and each returns one field of the response with a non-null assertion. Rainfall,
 * warnings and timestamps are handed to helper loaders.
 */
package app.remote

import api.ApiService
import app.city.City
import app.request.AirQualityRequest
import app.tracking2.toApiError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.io.IOException
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import weather.model.DailyForecast
import weather.model.HourlyForecast
import weather.model.Realtime
import weather.model.WeatherResponse
import weather.model.ResultList
import weather.model.Timestamps
import weather.model.WeatherRainfallResponse
import java.util.Locale

class WeatherRepository(val apiService: ApiService) {
    /**
     * Passes the backoff bounds and this repository to fetchDailyForecast; a null daily list in
     * its result throws at the assertion.
     */
    suspend fun fetchForecastList(city: City): List<DailyForecast> {
        return withContext(
            Dispatchers.IO) {
            fetchDailyForecast(
                initialDelay = 500.milliseconds,
                maxDelay = 30.seconds,
                client = this@WeatherRepository,
                request = city
            )
        }.daily!!
    }

    /**
     * Returns the hourly list from fetchHourlyForecast, with the same bounds and null assertion as
     * the daily fetch.
     */
    suspend fun fetchAlertList(city: City): List<HourlyForecast> {
        return withContext(
            Dispatchers.IO) {
            fetchHourlyForecast(
                initialDelay = 500.milliseconds,
                maxDelay = 30.seconds,
                client = this@WeatherRepository,
                request = city
            )
        }.hourly!!
    }

    suspend fun fetchCurrentWeather(city: City): Realtime {
        return withContext(Dispatchers.IO) {
            fetchRealtimeWithRetry(city)
        }.realtime!!
    }

    /** The coming rainfall for [city]; one attempt. */
    suspend fun fetchRainfallForecast(city: City): WeatherRainfallResponse =
        app.remote.fetchRainfallForecast(this, city)

    /** The official warnings for [city] in the alert language [key]. */
    suspend fun requestForecast(city: City, key: String = Locale.getDefault().language): ResultList =
        WeatherAlarmLoader(this, city, key).load()

    /** When each data set of [city] last changed on the server. */
    suspend fun fetchLocationWeather(city: City): Timestamps = UpdateTimeFetch(this, city).fetch()

    /**
     * An attempt counts as a success only when the response reports success and carries realtime
     * data. A converted IOException is retried; any other error is rethrown at once.
     */
    private suspend fun fetchRealtimeWithRetry(city: City): WeatherResponse {
        var retryCount = 0
        val maxRetries = 2
        var currentDelay: Duration = 500.milliseconds
        val maxDelay: Duration = 30.seconds
        val factor = 4.0


        while (true) {
            try {
                val response = apiService.fetchRealtime(
                    AirQualityRequest(
                        geonameId = city.geonameId,
                        latitude = city.latitude,
                        longitude = city.longitude,
                        type = "realtime"
                    )
                )

                // This exception goes through the same catch and conversion, so it is retried only
                // if toApiError turns it into an IOException.
                if (!response.isSuccess || response.data?.realtime == null) {
                    throw IllegalStateException(": ")
                }

                return response.getSafeData()
            } catch (throwable: Throwable) {
                val apiException = throwable.toApiError()

                when (apiException) {
                    is IOException -> {
                        if (retryCount >= maxRetries) throw apiException
                        retryCount++
                        delay(currentDelay)
                        // Two retries give three attempts. The waits are 500 ms and then 2 s. The
                        // 8 s value computed after the second retry is never used, because the
                        // third failure throws.
                        currentDelay = (currentDelay * factor).coerceAtMost(maxDelay)
                    }

                    else -> {
                        throw apiException
                    }
                }
            }
        }
    }
}
