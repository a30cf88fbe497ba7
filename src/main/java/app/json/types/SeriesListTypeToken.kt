/*
 * Gson TypeToken capturing List<StationKey> for generic list deserialization.
 */
package app.json.types

import app.airquality2.StationKey
import com.google.gson.reflect.TypeToken

class SeriesListTypeToken : TypeToken<List<StationKey>>() {
}
