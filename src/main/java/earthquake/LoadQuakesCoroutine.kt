package earthquake

import androidx.fragment.app.FragmentActivity
import app.placement.AdPosition
import app.ads.AppOpenAdController
import app.city.City
import app.radar.CityOpenAction

/**
 * Runs the INT_QUAKE ad placement for [activity], passing a [CityOpenAction] for [quakeSource].
 */
internal suspend fun loadQuakes(activity: FragmentActivity, quakeSource: City) {
    // The open action is built before the ad placement call runs.
    AppOpenAdController.runWithScheduler(activity, AdPosition.INT_QUAKE, CityOpenAction(4, quakeSource, activity))
}
