/*
 * Gson TypeToken capturing List<Hurricane2> for generic list deserialization.
 */
package app.json.types

import com.google.gson.reflect.TypeToken
import weather.hurricane.Hurricane2

class BasinListTypeToken : TypeToken<List<Hurricane2>>() {
}
