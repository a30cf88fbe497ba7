/*
 * Hands every city and forecast pair of the flow to a DialogValueCollector for this dialog,
 * suspending until collection ends.
 */
package app.dialog

import app.city.City
import app.collect.DialogValueCollector
import app.weather.model2.ForecastData
import kotlinx.coroutines.flow.Flow

class PermissionFlowCollector(
    private val flow: Flow<Pair<City, ForecastData>>,
    private val owner: FullPermissionDialog
) {
    suspend operator fun invoke() {
        flow.collect(DialogValueCollector(owner, 5))
    }
}
