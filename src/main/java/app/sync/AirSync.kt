package app.sync

import app.city.City
import app.util2.Prefs

/**
 * Fetches the air of [city] again once the last good fetch is 30 minutes old: WAQI first, the
 * app's server when WAQI gives nothing. A failure keeps the stored air and is retried next time.
 */
internal suspend fun AirRepository.refreshIfStale(city: City) {
    val key = "8oPzIebORUfEjCN" + city.cacheKey()
    val now = System.currentTimeMillis()
    if (now - Prefs.get(key, 0L) < 30 * 60 * 1000L) return
    if ((syncAirWithStoreV2(city).getOrNull() ?: syncAirWithStore(city).getOrNull()) != null) Prefs.put(now, key)
}
