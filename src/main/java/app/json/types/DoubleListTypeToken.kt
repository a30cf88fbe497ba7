/*
 * Gson TypeToken capturing List<Double> for generic list deserialization.
 */
package app.json.types

import com.google.gson.reflect.TypeToken

class DoubleListTypeToken : TypeToken<List<Double>>() {
}
