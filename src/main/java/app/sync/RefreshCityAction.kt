/*
 * Asks the weather repository to load one city. The call completes in the same way whether the
 * result is a Left or a Right.
 */
package app.sync

import app.city.City
import app.util.either.Left
import app.util.either.Right

class RefreshCityAction(
    private val services: CityRepository,
    private val city: City,
) {
    suspend fun run() {
        when (val res = services.weatherRepo.loadCity(city)) {
            is Left -> {
                val ex = res.value
            }
            is Right -> Unit
        }
    }
}
