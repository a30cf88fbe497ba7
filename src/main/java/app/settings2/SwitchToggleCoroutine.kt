/*
 * Handles the full-screen notification switch: unchecking sends false at once, while checking
 * flips the switch back and sends whatever showFullScreenWindow returns.
 */
package app.settings2

import android.widget.CompoundButton
import com.lorlerio.dailyalert.ui.menu.appsettings.AppSettingsActivity

suspend fun switchToggleCoroutine(
    isChecked: Boolean,
    switchView: CompoundButton,
    activity: AppSettingsActivity) {

    if (!isChecked) {
        activity.fsiNotifyChannel.send(false)
        return
    }

    switchView.toggle()

    val agreed = activity.eventSource.showFullScreenWindow() as Boolean
    activity.fsiNotifyChannel.send(agreed)
}
