/*
 * Captures the List<Earthquake> generic type so Gson can deserialize arrays into it.
 */
package app.city.forecast

import app.model2.Earthquake
import com.google.gson.reflect.TypeToken

class EarthquakeListTypeToken : TypeToken<List<Earthquake>>()
