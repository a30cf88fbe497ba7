/*
 * Decides whether an event name is allowed by matching it against a set parsed from the JSON
 * string array in AppSettings.trackBlackList. isAllowedEvent re-parses only when that setting
 * changes, caching the raw string and its parsed set in shared mutable fields. An empty set,
 * whether from failed parsing or from empty JSON, makes every event disallowed.
 */
package app.filter

import app.settings.AppSettings
import app.util2.JsonUtils2

object EventFilter {
    @JvmField
    var allowedEvents: Set<String> = emptySet()
    @JvmField
    var lastConfig: String? = null

    @JvmStatic
    fun parseEvents(data: String): Set<String> {
        var events: List<String>? = null
        try {
            events = JsonUtils2.gson.fromJson<List<String>>(
                data,
                EventListToken().type
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return try {
            if (events == null) emptySet() else events.toSet()
        } catch (ex: Exception) {
            emptySet()
        }
    }

    @JvmStatic
    fun isAllowedEvent(event: String): Boolean {
        val old = lastConfig
        var cur: String? = AppSettings.trackBlackList
        // only re-parse a non-empty config that has changed
        if (cur!!.length <= 0 || cur == old) {
            cur = null
        }
        if (cur != null) {
            lastConfig = cur
            allowedEvents = parseEvents(cur)
        }
        // For example, a config of ["open","close"] allows "open" but not "share".
        return if (allowedEvents.isEmpty()) {
            false
        } else allowedEvents.contains(event)
    }
}
