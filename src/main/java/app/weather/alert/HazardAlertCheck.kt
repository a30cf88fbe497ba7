/*
 * Decides whether to push an earthquake or a hurricane alert for a city, depending on which
 * repository the instance was built with. For hurricanes it pairs each storm with a distance,
 * compares that with the distance saved on the last run, and alerts on the first storm that
 * crosses the 200 km or 500 km band. For earthquakes it filters recent nearby quakes, caches that
 * list per city, and alerts on the first id not yet marked as seen. Both paths show a notification
 * through NotificationHelper and then save state, so the same event is not pushed twice.
 */
package app.weather.alert

import android.content.Context
import app.ads5.PredicateAdapter
import app.alert.NotificationHelper
import app.alert.PushDispatcher
import app.alert.PushType
import app.city.City
import app.settings.AppSettings
import app.sync.AirQualityRepository
import app.sync.PageRepository
import app.util2.JsonUtils2
import app.util2.Prefs
import app.popup.ActionHandler
import app.weather.model2.ForecastData
import app.sorting.SortComparator
import com.google.gson.reflect.TypeToken
import com.weather.forecast.dailyalert.R
import geo.GeoUtils
import app.math.Rounding as MathUtils
import weather.model2.CityEntry
import weather.model2.Location2
import weather.hurricane.Hurricane

/**
 * Exactly one repository is non-null, as set by the two public constructors, and doSend picks its
 * path by whether earthquakeRepo is null.
 */
class HazardAlertCheck private constructor(
    @JvmField val alertType: PushType,
    private val earthquakeRepo: PageRepository?,
    private val hurricaneRepo: AirQualityRepository?,
) : PushDispatcher() {

    constructor(earthquakeRepo: PageRepository) : this(
        alertType = PushType.EARTHQUAKE,
        earthquakeRepo = earthquakeRepo,
        hurricaneRepo = null,
    )

    constructor(hurricaneRepo: AirQualityRepository) : this(
        alertType = PushType.HURRICANE,
        earthquakeRepo = null,
        hurricaneRepo = hurricaneRepo,
    )

    /**
     * Earthquake checks score 3.2 and hurricane checks 3.1.
     */
    override val score: Float
        get() = if (earthquakeRepo != null) 3.2f else 3.1f

    override val key: String
        get() = if (earthquakeRepo != null) "" else ""

    override val pushType: PushType
        get() {
            return when {
                earthquakeRepo != null -> this.alertType
                else -> this.alertType
            }
        }

    override suspend fun doSend(
        context: Context, city: City?, weatherObject: ForecastData?, isPro: Boolean
    ): Boolean {
        if (earthquakeRepo == null) {
            if (city == null) return false
            // A missing repository value ends the hurricane path with no alert.
            val list = hurricaneRepo!!.fetchAll().value() ?: return false
            // Keeps only the pairs the handler returns as non-null, each read as distance in km
            // and hurricane; if no pairs remain, nothing is sent.
            val bestHurricane = list.asSequence()
                .mapNotNull { @Suppress("UNCHECKED_CAST") (ActionHandler(city, 17)(it) as Pair<Double, Hurricane>?) }
                .toList()
                .takeIf { it.isNotEmpty() } ?: return false
            // Pro and non-pro users keep separate distance histories under suffixed keys.
            val prefsKey = "zuSmIOUr41RtGDo" + (if (isPro) "_1" else "_2")
            val storedList = readList<CityEntry>(prefsKey) ?: emptyList()
            var selectedComponent: AdComponent? = null
            for ((distanceKm, hurricane) in bestHurricane) {
                val stored = storedList.firstOrNull { it.id == hurricane.id() }
                hurricane.id()
                MathUtils.round(distanceKm, 2)
                // A storm with no saved entry alerts only once it is inside 500 km: 350 km gives
                // close1, 150 km gives close2, and 600 km gives nothing.
                if (stored == null) {
                    if (distanceKm >= 200.0 && distanceKm < 500.0) {
                        selectedComponent = AdComponent(distanceKm, R.string.wetter_wind_close1, hurricane)
                        break
                    }
                    if (distanceKm < 200.0) {
                        selectedComponent = AdComponent(distanceKm, R.string.wetter_wind_close2, hurricane)
                        break
                    }
                } else {
                    hurricane.id()
                    val oldDistance = stored.weight
                    MathUtils.round(oldDistance, 2)
                    MathUtils.round(distanceKm, 2)
                    // A saved storm alerts only when it crosses a band edge since last time: 520
                    // then 480 gives close1, 210 then 190 gives close2, 190 then 230 gives away1,
                    // and 480 then 520 gives away2. The order of checks matters: a move from 600
                    // to 150 hits the first check and reports close1.
                    if (oldDistance >= 500.0 && distanceKm < 500.0) {
                        selectedComponent = AdComponent(distanceKm, R.string.wetter_wind_close1, hurricane)
                        break
                    }
                    if (oldDistance >= 200.0 && distanceKm < 200.0) {
                        selectedComponent = AdComponent(distanceKm, R.string.wetter_wind_close2, hurricane)
                        break
                    }
                    if (oldDistance < 200.0 && distanceKm >= 200.0) {
                        selectedComponent = AdComponent(distanceKm, R.string.wetter_wind_away1, hurricane)
                        break
                    }
                    if (oldDistance < 500.0 && distanceKm >= 500.0) {
                        selectedComponent = AdComponent(distanceKm, R.string.wetter_wind_away2, hurricane)
                        break
                    }
                }
                // Makes sure the candidate is null if the loop ends without a break.
                selectedComponent = null
            }
            val candidate = selectedComponent ?: return false
            val builder = LocationService(candidate, context, this, isPro)
            NotificationHelper.showNotificationDefault(
                context, alertType, isPro, builder
            )
            storedList.toMutableList().removeIf(PredicateAdapter(4, ActionHandler(candidate, 18)))
            // Saved entries for storms that are no longer present are dropped. The alerted storm's
            // entry is then replaced or added with its current distance, while other storms keep
            // their older distances.
            val currentIds = bestHurricane.map { it.second.id() }.toMutableSet()
            var updated = storedList.filter { currentIds.contains(it.id) }
            val newEntry = CityEntry(candidate.distance, candidate.hurricane.id())
            if (currentIds.contains(newEntry.id)) {
                updated = if (updated.any { it.id == newEntry.id }) {
                    updated.map { if (it.id == newEntry.id) newEntry else it }.toList()
                } else {
                    updated + newEntry
                }
            }
            Prefs.instance.putList(prefsKey, updated)
            return true
        }
        if (city == null) return false
        val storageKey = city.cacheKey()
        // When the city's cache key matches the one saved on the last run, the stored list is
        // reused and the repository is not filtered again.
        val firstQueryObserver: List<Location2>? = if (storageKey == AppSettings.notifyLastLoopTimeMs) {
            readList<Location2>("lRgJbNGEfVYCeHu")
        } else {
            val value = earthquakeRepo.readCachedPages().value().orEmpty().filterIsInstance<app.model2.Earthquake>()
            if (value.isEmpty()) return false
            val now = System.currentTimeMillis()
            value.map { entry ->
                val timestamp = entry.getTime() ?: 0L
                val age = now - timestamp
                // Meters divided by 1000 gives kilometres, so 250,000 m becomes 250 km.
                val distance = GeoUtils.distanceMeters(
                    city.latitude,
                    city.longitude,
                    entry.getLat() ?: 0.0,
                    entry.getLon() ?: 0.0,
                ) / 1000
                // A quake qualifies when it is within 1000 km, less than 24 hours old (86,400,000
                // ms) and above magnitude 4.0. A missing time counts as 0, which makes its age
                // huge so it is dropped, and missing coordinates fall back to 0,0.
                if (distance < 1000.0 && age < 86_400_000L && entry.getMagnitude() > 4.0) {
                    Location2(
                        id = entry.getId() ?: "",
                        place = entry.getBrief() ?: "",
                        mag = entry.getMagnitude(),
                        distance = MathUtils.round(distance, 2)
                    )
                } else {
                    null
                }
            }.filterNotNull().sortedWith(SortComparator(3)).also {
                // The list and its city key are recorded only when non-empty, so a repeat call
                // for that city reads its own stored list.
                if (it.isNotEmpty()) {
                    Prefs.instance.putList("lRgJbNGEfVYCeHu", it)
                    AppSettings.notifyLastLoopTimeMs = city.cacheKey()
                }
            }
        }?.takeIf { it.isNotEmpty() } ?: return false
        // Seen ids are kept separately for pro and non-pro, so each tier alerts once per quake id.
        val seenKey = "86kFnwYp1UemRJL" + (if (isPro) "_1" else "_2")
        val seen = readList<String>(seenKey) ?: emptyList()
        // Takes the first unseen entry in comparator order; if every entry has been seen, no alert
        // is sent.
        val pick = firstQueryObserver?.firstOrNull { it.id !in seen } ?: return false
        val builder = LocationRequest(pick, context, city, this, isPro)
        NotificationHelper.showNotificationDefault(
            context, alertType, isPro, builder
        )
        // The id is added only after the notification is shown, which stops later runs from
        // pushing the same quake again.
        seen.toMutableList().apply { add(pick.id) }.also { Prefs.instance.putList(seenKey, it) }
        return true
    }

    // Reads a JSON-encoded list from preferences; any failure yields null.
    private inline fun <reified T> readList(key: String): List<T>? = runCatching {
        Prefs.instance.getString(key, "")?.let { json ->
            try {
                // The reified type lets TypeToken capture List<T> at each call site, so Gson
                // decodes CityEntry, Location2 or String elements.
                JsonUtils2.gson.fromJson<List<T>>(json, object : TypeToken<List<T>>() {}.type)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }.getOrNull()
}
