/*
 * Turns a remote City into a stored location row, then either writes it or reuses an existing row,
 * and returns an AppGraph of the resulting city plus an optional second city. Fallback or retry
 * calls go through setFollow, and the second city is present only when setFollow returns a row.
 * Other calls reuse a row already stored under the id, or else insert the new row with
 * replaceDaily. saveResponse runs this inside one transaction.
 */
package app.city.forecast

import app.location2.CityLocation as CityEntity
import app.remote.City
import app.city.toCity
import com.lorlerio.dailyalert.db.AppDatabase

suspend fun CityStore.resolveCache(city: City, useFallback: Boolean, keepCache: Boolean, retrying: Boolean): AppGraph {
            val db = (u as AppDatabase).cityDao()

            // The first field keeps the city's own id, or -1 when absent, even when a fallback row
            // uses the fixed id below.
            val cached_id = city.id ?: -1L

            // Fallback entries are always stored under the same fixed id
            val id = when {
                useFallback -> -281L
                else -> city.id ?: -1L
            }

            // Missing coordinates become 0.0 and missing text fields become empty strings, so
            // these columns hold no nulls from City.
            val location = CityEntity(
                cached_id,
                id,
                city.coordinates?.lat ?: 0.0,
                city.coordinates?.lon ?: 0.0,
                city.country.orEmpty(),
                city.timezone.orEmpty(),
                city.zipCode.orEmpty(),
                city.region.orEmpty(),
                city.admin.orEmpty(),
                city.subAdmin.orEmpty(),
                city.location.orEmpty(),
                city.subLocation.orEmpty(),
                useFallback || keepCache,
                useFallback,
                0,
            )

            return when {
                useFallback || retrying -> {
                    val saved = db.setFollow(location)
                    AppGraph(toCity(location), saved?.let { toCity(it) })
                }

                else -> {
                    val cached: CityEntity? = db.findById(id)
                    if (cached != null) {
                        AppGraph(toCity(cached), null)
                    } else {
                        val size = db.count()
                        // Example: with 9 stored rows the second city is null; with 10 or more it
                        // is the row loadLocation returns, read before replaceDaily adds the new
                        // one.
                        val fine = when {
                            size < 10 -> null
                            else -> db.loadLocation()?.let { toCity(it) }
                        }
                        db.replaceDaily(location)
                        AppGraph(toCity(location), fine)
                    }
                }
            }
	}
