/*
 * Passes the city to addCity only while the current state holds more than one city. With one or
 * zero cities, it sends a CymbalineCoroutine(1) effect instead.
 */
package app.city.ui

import app.city.City

class CityRemovalGuard(
    private val viewModel: CityManagerViewModel,
    private val city: City
) {

    suspend fun check() {

        if (
            viewModel.stateHolder.state
                .value
                .cities
                .size > 1
        ) {

            viewModel.cityRepo.addCity(city)

        } else {

            viewModel.sendEffect(
                CymbalineCoroutine(1)
            )
        }
    }
}
