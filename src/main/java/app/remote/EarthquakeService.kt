/*
 * Exposes earthquake loading; each requestPages call builds a new EarthquakeLoader over this
 * ApiService.
 */
package app.remote

import app.api.ApiService
import app.model.earthquake.EarthquakeResponse

class EarthquakeService(val api: ApiService) {
    /** The recent earthquakes. */
    suspend fun requestPages(): EarthquakeResponse = EarthquakeLoader(this).load()
}
