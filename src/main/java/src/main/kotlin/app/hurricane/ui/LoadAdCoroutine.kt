/*
 * Runs the storm interstitial ad placement through AppOpenAdController. It passes an action built
 * from the activity, the value 2, the city and the optional hurricane.
 */
package app.hurricane.ui

import androidx.fragment.app.FragmentActivity
import app.ads.AppOpenAdController
import app.city.City
import app.placement.AdPosition
import app.ui.support.SplashStepAction as MultiStepAction
import weather.hurricane.Hurricane

public suspend fun loadAd(activity: FragmentActivity, parameters: City, hurricane: Hurricane?) {
    AppOpenAdController.runWithScheduler(activity, AdPosition.INT_STORM, MultiStepAction(activity, 2, parameters, hurricane))
}
