/*
 * Passes the auto-city ad position and a type-2 finish action for this fragment to
 * AppOpenAdController.adGoBack.
 */
package app.home

import adaction.AdFinishAction
import adplace.AdPosition
import app.ads.AppOpenAdController

internal suspend fun EmptyCityFragment.autoCityLocate() {
    AppOpenAdController.adGoBack(requireActivity(), AdPosition.INT_AUTO_CITY, AdFinishAction(this, 2))
}
