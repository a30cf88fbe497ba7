/*
 * Builds a city's ForecastData while holding the lock in weatherCache, so callers taking that lock
 * run one at a time. Current weather is loaded first and passed to the wind, hourly, indices and
 * minutely fetches. Each failed step becomes null or an empty list instead of aborting.
 */
package app.sync

import app.city.City
import app.weather.model2.ForecastData
import kotlinx.coroutines.sync.withLock

internal suspend fun WeatherRepository.loadDetail(city: City): ForecastData =
    weatherCache.value.withLock {
        val weather = loadLocationWeather(city).getOrNull()
        // The daily forecast is fetched without the current weather, and its failure leaves the
        // daily list empty.
        val daily = fetchDailyForecast(city, null).getOrNull()
        val wind = fetchWind(city, weather).getOrNull()
        val precip = fetchHourlyList(city, weather).getOrNull().orEmpty()
        val survey = fetchIndices(city, weather).getOrNull().orEmpty()
        val nowcast = fetchMinutely(city, weather).getOrNull()

        ForecastData(
            timezone = city.timezone,
            daily = daily.orEmpty(),
            conditions = wind,
            hourly = precip,
            indices = survey,
            summary = nowcast,
            code = weather?.weatherCode,
        )
    }
