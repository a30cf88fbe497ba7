/*
 * Gson type token for a nullable list of nullable strings, used by parseEvents.
 */
package app.filter

import com.google.gson.reflect.TypeToken

class EventListToken : TypeToken<List<String?>?>()
