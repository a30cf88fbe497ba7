/*
 * Handles a tap on locate on the empty screen. It logs the click, asks for location permission,
 * and logs whether permission was granted, blocked by a service issue or cancelled. It then sends
 * a Locate intent that carries the outcome.
 */
package app.home

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import app.tracking2.AppHelpers
import kotlinx.coroutines.launch

internal suspend fun EmptyCityFragment.locatePermission() {
    AppHelpers.logStatEvent("dw_nocity_home_locateme_click", null)
    val h = locateHelper ?: return
    AppHelpers.logStatEvent("dw_nocity_locate_permission_show", null)
    val result = h.requestPermissions()
    if (result.isSuccess) {
        AppHelpers.logStatEvent("dw_nocity_locate_permission_suc", null)
    } else {
        if (result.hasServiceIssue()) {
            AppHelpers.logStatEvent("dw_nocity_locate_service", null)

        } else {
            AppHelpers.logStatEvent("dw_nocity_locate_permission_cancel", null)
        }
    }
    // The intent is only sent once the fragment is at least started
    lifecycle.withStarted {
        if (result.isSuccess) {
            // The withStarted block cannot suspend, so locateRedirect is launched separately.
            // Effects are paused first, so those from the coming locate run are queued.
            effectsPaused = true
            effectChannel.trySend(CityHomeIntent.Locate(true))
            lifecycleScope.launch { locateRedirect() }
        } else {
            effectChannel.trySend(CityHomeIntent.Locate(false))
        }
    }
}
