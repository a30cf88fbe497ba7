/*
 * Sends a bad-weather push for the first city that has displayable warnings eligible for the
 * requested channel. doSend chooses the candidate cities, filters them by warning content and
 * notifyState, and builds the title and message. It then assigns a notification id from a rotating
 * slot pool, shows the notification and records the city through setCityPinned. The slot counters
 * and id maps are instance state shared across calls, so the id reuse holds only within one
 * instance.
 */
package app.weather.alert

import android.content.Context
import app.alert.NotificationHelper
import app.alert.PushDispatcher
import app.alert.PushType
import app.city.City
import app.sync.CityRepository
import app.sync.ForecastRepository
import app.weather.model2.ForecastData
import app.ads5.PredicateAdapter
import com.weather.forecast.dailyalert.R
import app.util2.Prefs
import kotlin.jvm.internal.Ref

class WeatherNotifier(
    private val cityRepo: CityRepository,
    private val weatherRepo: ForecastRepository
) : PushDispatcher() {

    @JvmField val alertType = PushType.BAD_WEATHER
    private var primarySlot = 0
    private var secondarySlot = 0
    private val primaryIds: LinkedHashMap<String, Any?> = LinkedHashMap()
    private val secondaryIds: LinkedHashMap<String, Any?> = LinkedHashMap()

    override val score: Float
        get() = 3.0f


    override val key: String
        get() = ""


    override val pushType: PushType
        get() = alertType


    override suspend fun doSend(
        context: Context, city: City?, forecast: ForecastData?, secondary: Boolean
    ): Boolean {

        // Saved cities take precedence, and the current city is used only when that list is null
        // or empty. With neither, the send returns false.
        val saved = cityRepo.loadSavedCities().value()
        val cities =
            saved?.takeIf {
                it.isNotEmpty()
            } ?: cityRepo.loadCurrentCity().value()?.let {
                listOf(it)
            } ?: return false

        val selected = cities.firstNotNullOfOrNull { candidate ->
            val currentData = weatherRepo.loadCityWarnings(candidate).value()
                ?.takeIf {
                    // A notifyState of 3 or above is always excluded. A secondary send skips state
                    // 2 and a primary send skips state 1, so state 1 is still eligible for
                    // secondary.
                    it.warnings.isNotEmpty() &&
                            it.notifyState < 3 &&
                            (if (secondary) it.notifyState != 2 else it.notifyState != 1)
                }
                ?: return@firstNotNullOfOrNull null

            // A city qualifies only if at least one warning has both lines non-empty. The title
            // and message below still read the first warning in the list.
            val forecastItem = currentData.warnings.firstOrNull { item ->
                !item.firstLine().isNullOrEmpty() && !item.secondLine().isNullOrEmpty()
            } ?: return@firstNotNullOfOrNull null

            candidate to currentData
        } ?: return false

        val targetCity = selected.first
        val updateData = selected.second

        // The population and the alert label form the key. The warnings-list hash appended below
        // gives changed content a new key.
        val selectedCityId = "${targetCity.population}_${alertType.label}"
        val warningCount = updateData.warnings.size


        // Several warnings give a formatted count title; for example, 3 warnings fills the string
        // resource with 3. A single warning gives its first line, or an empty string.
        val title = if (warningCount > 1) {
            com.lorlerio.dailyalert.App.appContext.getString(R.string.wetter_notice_txt_warnings, warningCount)
        } else {
            updateData.warnings.firstOrNull()?.firstLine() ?: ""
        }

        val firstItem = updateData.warnings.firstOrNull()

        val timeStr = Prefs.formatHourOfDay(System.currentTimeMillis(), null)
        val message = "${firstItem?.secondLine() ?: ""}\n${targetCity.name} | $timeStr"
        val itemsHash = updateData.warnings.hashCode().toString()


        // The first city uses ids 1..3, the others 11..15; an id reused for new content evicts its old entry
        val normalizedId = if (targetCity == cities.firstOrNull()) {
            val slotId = Ref.ObjectRef<Any?>()
            slotId.element = primaryIds[selectedCityId + "_" + itemsHash]
            if (slotId.element == null) {
                // The counter advances before use, so on a fresh instance new keys get ids 2, 3, 1
                // and then repeat.
                primarySlot = (primarySlot + 1) % 3
                slotId.element = primarySlot + 1
                // Because each id stays unique, this map never holds more than three entries.
                primaryIds.entries.removeIf(PredicateAdapter(2, SlotEntryFilter(slotId, 0)))
                primaryIds[selectedCityId + "_" + itemsHash] = slotId.element
            }

            (slotId.element as Number).toInt()
        } else {
            val slotId = Ref.ObjectRef<Any?>()
            slotId.element = secondaryIds[selectedCityId + "_" + itemsHash]
            if (slotId.element == null) {
                // Same pattern with five ids: new keys get 12, 13, 14, 15, 11 and then repeat.
                secondarySlot = (secondarySlot + 1) % 5
                slotId.element = secondarySlot + 11
                secondaryIds.entries.removeIf(PredicateAdapter(3, SlotEntryFilter(slotId, 1)))
                secondaryIds[selectedCityId + "_" + itemsHash] = slotId.element
            }

            (slotId.element as Number).toInt()
        }

        // Adding the alert type's weight offsets the slot ids per push type.
        val safeId = normalizedId + alertType.weight()

        NotificationHelper.showNotification(
            context, alertType, safeId, secondary,
            WarnPushNotificationBuilder(title, message, this, secondary, targetCity, null)
        )

        // The city is recorded with the channel flag only after the notification has been shown.
        weatherRepo.setCityPinned(targetCity, secondary)

        return true
    }
}
