/*
 * Keeps a set of deprecated event names and a list of per-event parameter rules, both parsed from
 * one JSON settings string, and removes deprecated events from a batch. loadDeprecationRules fills
 * both collections, while filterDeprecatedEvents reads only the name set and does nothing while
 * enabled is false. Both return at once when ErrorLogger reports this class as crashing.
 */
package app.events.filter

import app.diagnostics.ErrorLogger
import com.facebook.appevents.e_2
import com.facebook.internal.J_2
import com.facebook.internal.w_2
import com.facebook.u_2
import org.json.JSONObject

object DeprecatedEventsManager {
    /**
     * Nothing in this object sets it, so filtering stays off until other code turns it on.
     */
    var enabled = false
    val deprecatedRules: MutableList<DeprecatedRule> = ArrayList()
    /**
     * Unlike deprecatedRules, this set is never cleared here, so names from earlier loads stay in
     * it.
     */
    val deprecatedEventNames: MutableSet<String> = HashSet()

    @JvmStatic
    fun filterDeprecatedEvents(events: ArrayList<e_2>) {
        if (ErrorLogger.isCrashing(DeprecatedEventsManager::class.java)) {
            return
        }
        try {
            if (!enabled) {
                return
            }
            // Removing through the iterator allows deletion while walking the list. For example,
            // events named A, B, A with A listed leave only B.
            val it = events.iterator()
            while (it.hasNext()) {
                if (deprecatedEventNames.contains(it.next().w)) {
                    it.remove()
                }
            }
        } catch (e: Throwable) {
            ErrorLogger.handleThrowable(DeprecatedEventsManager::class.java, e)
        }
    }

    @Synchronized
    fun loadDeprecationRules() {
        if (ErrorLogger.isCrashing(this)) {
            return
        }
        try {
            // A null result, or a null or empty l string, returns early and leaves both
            // collections as they were.
            val settings = w_2.h(u_2.b(), false)
            if (settings == null) {
                return
            }
            val jsonString = settings.l
            if (jsonString.isNullOrEmpty()) {
                return
            }
            val jsonData = JSONObject(jsonString)
            // The list is cleared only after the JSON has parsed, so a malformed string keeps the
            // previous rules.
            deprecatedRules.clear()
            val keys: Iterator<String> = jsonData.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                val eventObject = jsonData.getJSONObject(key) ?: continue
                if (eventObject.optBoolean("is_deprecated_event")) {
                    deprecatedEventNames.add(key)
                } else {
                    val array = eventObject.optJSONArray("deprecated_param")
                    val info = DeprecatedRule(key, ArrayList())
                    if (array != null) {
                        // Without a deprecated_param array, the rule keeps its empty list.
                        info.deprecateParams = J_2.f(array)
                    }
                    deprecatedRules.add(info)
                }
            }
        } catch (e: Exception) {
        } catch (e: Throwable) {
            ErrorLogger.handleThrowable(this, e)
        }
    }
}
