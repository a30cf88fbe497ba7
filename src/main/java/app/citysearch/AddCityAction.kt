/*
 * Shows the add-city ad scene for the search activity and suspends until that work finishes.
 */
package app.citysearch

import app.adconfig.AdPosition
import app.ads.ShowSceneCoroutine
import com.lorlerio.dailyalert.ui.city.searchcity.CitySearchActivity

class AddCityAction(
  private val activity: CitySearchActivity
) {
  suspend fun run() {

    // coroutineScope returns only after the block and every child coroutine it starts have
    // completed.
    kotlinx.coroutines.coroutineScope(ShowSceneCoroutine(
        null,
        AdPosition.INT_ADD_CITY,
        activity,
        null
    ))
  }
}
