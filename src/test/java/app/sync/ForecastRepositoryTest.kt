package app.sync

import app.city.forecast.DaylightCache
import app.locator.ComponentLocator
import app.util2.Prefs
import app.weather.model2.WeatherCacheEntry
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.Instant

@RunWith(RobolectricTestRunner::class)
class ForecastRepositoryTest {
    /**
     * The daily list is fetched again only after 20 minutes AND when the server's daily stamp has
     * moved; a failed fetch keeps the stored days and is retried on the next load.
     */
    @Test
    fun dailyRefreshRules() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val cities = ComponentLocator.cityRepository(app)
        val repo = ComponentLocator.weatherRepository(app)
        val city = cities.saveCity(cities.searchCities("Paris").getOrNull()!!.first(), false, false, false).getOrNull()!!
        val key = "v1hPein@JYH92yO" + city.cacheKey()
        val entry = repo.loadLocationWeather(city).getOrNull()!!
        assertEquals(15, repo.loadHourlyList(city, entry).getOrNull()!!.size)
        // The stored days give the city's own sunrise and sunset, not 06:00 / 18:00.
        val day = repo.remote.fetchForecastList(city).first()
        val rise = Instant.parse(day.sunrise!!.value).toEpochMilli()
        assertEquals(rise to Instant.parse(day.sunset!!.value).toEpochMilli(), DaylightCache.windowFor(city, rise).let { it.sunrise to it.sunset })
        val fetched = Prefs.get(key, 0L)
        assertTrue(fetched > 0)
        val old = System.currentTimeMillis() - 21 * 60_000L
        Prefs.put(old, key)
        repo.loadHourlyList(city, entry)
        assertEquals("same stamp: no fetch", old, Prefs.get(key, 0L))
        val moved = WeatherCacheEntry(entry.cityId, entry.latitude, entry.longitude, entry.dayStart, entry.dayEnd,
            entry.nightStart + 3_600_000L, entry.nightEnd, entry.weatherCode, entry.cachedAt)
        repo.loadHourlyList(city, moved)
        assertTrue("new stamp after 20 min: fetched", Prefs.get(key, 0L) > old)
        // The server refuses these coordinates: the stored days of the city stay and no fetch time is kept.
        val broken = city.copy(latitude = 999.0)
        assertEquals(15, repo.loadHourlyList(broken, moved.let { WeatherCacheEntry(it.cityId, 999.0, it.longitude, 0, 0, 1, 0, 0, 0) }).getOrNull()!!.size)
        assertEquals(0L, Prefs.get("v1hPein@JYH92yO" + broken.cacheKey(), 0L))
    }
}
