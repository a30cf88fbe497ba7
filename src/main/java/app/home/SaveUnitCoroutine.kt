/*
 * Coroutine block that saves a chosen temperature unit for the home view model. Because the
 * settings write comes before the flow update, anything reacting to unitFlow already finds the new
 * key stored.
 */
package app.home

import app.settings.AppSettings
import app.units.MeasureUnit
import app.units.TemperatureUnit
import kotlinx.coroutines.CoroutineScope

class SaveUnitCoroutine(
    private val home: HomeViewModel,
    private val unit: TemperatureUnit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val home = home
        val repo = home.appRepo
        val unit = unit
        // Persist the unit key, then publish the new unit
        AppSettings.tempUnit = unit.key()
        repo.unitFlow.value = unit
    }

}
