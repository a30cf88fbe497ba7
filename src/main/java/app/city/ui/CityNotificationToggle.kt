/*
 * Flips the city's isPrimary flag and saves the inverted value through the city repository.
 */
package app.city.ui

import app.city.City

class CityNotificationToggle(
    private val viewModel: CityManagerViewModel,
    private val city: City
) {

    suspend fun toggle() {

        viewModel.cityRepo.updateCity(
            city,
            !city.isPrimary
        )
    }
}
