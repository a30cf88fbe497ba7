/*
 * Update carrying change data and an optional extra id; city isn't stored.
 */
package app.sync

import app.city.City
import app.weather.model2.CityUpdateData

class CityUpdate(
    city: City,
    val update: CityUpdateData,
    val extraId: Int?
) : UpdateBase() {

}
