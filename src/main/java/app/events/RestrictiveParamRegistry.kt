/*
 * Keeps restrictive-parameter rules and event names parsed from a JSON string taken from settings
 * returned by `w_2.h`. `loadRestrictiveRules` rebuilds both collections, and `getRestrictiveParam`
 * looks up a value for an event and parameter pair. Until a load succeeds the rules are empty, so
 * every lookup returns null. Both methods return early when `ErrorLogger.isCrashShield` reports
 * this object and pass `Throwable`s to `handleError`.
 */
package app.events

import app.diagnostics.ErrorLogger
import com.facebook.internal.J_2
import com.facebook.internal.w_2
import com.facebook.u_2
import java.util.concurrent.CopyOnWriteArraySet
import org.json.JSONObject

object RestrictiveParamRegistry {
    /**
     * Written only by `loadRestrictiveRules`, which clears it and then refills it.
     */
    val rules: ArrayList<RestrictiveRule> = ArrayList<RestrictiveRule>()
    var loaded: Boolean = false
    /**
     * Holds the names of rules whose JSON has a `process_event_name` key; being copy-on-write, it
     * can be iterated without locking.
     */
    val processEventNames: CopyOnWriteArraySet<String?> = CopyOnWriteArraySet<String?>()
    fun getRestrictiveParam(eventName: String?, paramKey: String?): String? {
        if (ErrorLogger.isCrashShield(this)) {
            return null
        }

        try {
            // Iterates over a copy of `rules`, so adds or clears made by a reload don't change the
            // list being walked.
            for (iRule in ArrayList<RestrictiveRule?>(rules)) {
                // Event names come from JSON object keys, which are unique and non-null, so at
                // most one rule matches and a null `eventName` finds none.
                if (iRule == null || (eventName != iRule.eventName)) {
                    continue
                }
                // A linear scan comparing with `==`, which gives the same result as looking up
                // `paramKey` in the map.
                for (key in iRule.restrictiveParams.keys) {
                    if ((paramKey == key)) {
                        return iRule.restrictiveParams.get(key)
                    }
                }
            }
        } catch (e: Exception) {
        } catch (e: Throwable) {
            ErrorLogger.handleError(this, e)
        }
        return null
    }

    fun loadRestrictiveRules() {
        if (ErrorLogger.isCrashShield(this)) {
            return
        }
        try {
            val settings =
                w_2.h(u_2.b(), false)
                    ?: return
            val rulesStr = settings.l

            // A null or empty string returns before anything is cleared, so any rules loaded
            // earlier stay in place.
            if (rulesStr == null || rulesStr.isEmpty()) {
                return
            }

            try {
                val jsonObject = JSONObject(rulesStr)
                // Clearing happens only after the whole string has parsed as a JSON object, so a
                // malformed string keeps the old rules.
                rules.clear()
                processEventNames.clear()
                val keys = jsonObject.keys()

                while (keys.hasNext()) {
                    val key = keys.next()
                    // Throws if the value is not an object; the inner catch then ends the loop and
                    // keeps the entries added so far.
                    val iRuleJson = jsonObject.getJSONObject(key)
                    if (iRuleJson == null) {
                        continue
                    }
                    val iRuleParams = iRuleJson.optJSONObject("restrictive_param")
                    val params: HashMap<String?, String?> = HashMap<String?, String?>()

                    val iRule = RestrictiveRule(key, params)
                    // A rule is stored only if `restrictive_param` exists, while the event name is
                    // recorded separately. For example, `{"a":{"process_event_name":1}}` adds "a"
                    // to `processEventNames` but adds no rule.
                    if (iRuleParams != null) {
                        iRule.restrictiveParams = J_2.h(iRuleParams)
                        rules.add(iRule)
                    }

                    if (iRuleJson.has("process_event_name")) {
                        processEventNames.add(key)
                    }
                }
            } catch (e: Exception) {
            }
        } catch (e: Exception) {
        } catch (e: Throwable) {
            ErrorLogger.handleError(this, e)
        }
    }
}
