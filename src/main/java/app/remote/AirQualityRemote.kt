/*
 * Wraps an ApiService; each hurricane fetch builds a new HurricaneListLoader.
 */
package app.remote

import app.api.ApiService

class AirQualityRemote(val api: ApiService) {
    /** The active hurricanes. */
    suspend fun fetchHurricanes() = HurricaneListLoader(this).load()
}
