package app.settings2

import android.widget.CompoundButton
import com.lorlerio.dailyalert.ui.menu.appsettings.AppSettingsActivity

suspend fun mainNotifyToggleCoroutine(
    isChecked: Boolean,
    switchView: CompoundButton,
    activity: AppSettingsActivity) {

    if (!isChecked) {
        activity.mainNotifyChannel.send(false)
        return
    }

    // The switch is flipped back. pushChannel gets true only on grant, and before
    // mainNotifyChannel.
    switchView.toggle()

    val granted = activity.eventSource.openNotificationSettings() as Boolean
    if (granted) {
        activity.pushChannel.send(Unit)
    }
    activity.mainNotifyChannel.send(granted)
}
