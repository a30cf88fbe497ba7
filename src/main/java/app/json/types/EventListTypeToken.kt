/*
 * Gson TypeToken capturing List<LocationEntry> for generic list deserialization.
 */
package app.json.types

import app.weather.model2.LocationEntry
import com.google.gson.reflect.TypeToken

class EventListTypeToken : TypeToken<List<LocationEntry>>() {
}
