/*
 * Makes the city current in the repository, then sends the Finish effect once that suspending save
 * has returned.
 */
package app.city.ui

import app.city.City

class CitySelectHandler(
    private val viewModel: CityManagerViewModel,
    private val city: City
) {

    suspend fun handle() {

        viewModel.cityRepo.setCurrentCity(city)

        viewModel.sendEffect(
            CityManagerFunction.Finish.INSTANCE
        )
    }
}
