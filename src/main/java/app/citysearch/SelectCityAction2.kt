/*
 * Sends the chosen city to the activity's search channel, paired with a flag that is true only
 * when mode is 2.
 */
package app.citysearch

import app.location.City
import com.lorlerio.dailyalert.ui.city.searchcity.CitySearchActivity

class SelectCityAction2(
  private val activity: CitySearchActivity,
  private val city: City,
  private val mode: Int
) {
  suspend fun run() {

    activity.searchChannel.send(city to (mode == 2))
  }
}
