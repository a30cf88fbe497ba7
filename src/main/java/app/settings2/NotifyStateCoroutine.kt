/*
 * Picks the value sent on wheelTomorrowChannel from the current settings state, and calls
 * openNotificationSettings only when that state cannot decide it.
 */
package app.settings2

import kotlinx.coroutines.flow.MutableStateFlow
import app.util2.WeatherUtils
import com.lorlerio.dailyalert.ui.menu.appsettings.AppSettingsActivity

suspend fun notifyStateCoroutine(activity: AppSettingsActivity) {
    val stateFlow = activity.viewModel.value.store.state as MutableStateFlow<*>
    val currentState = stateFlow.i() as AppSettingsViewState

    if ((currentState as AppSettingsViewState).fixedTimeNotifyEnable || WeatherUtils.isNotificationEnabled(activity)) {
        // Example: with fixedTimeNotifyEnable true this passes false; with it false but system
        // notifications enabled, it passes true.
        activity.wheelTomorrowChannel.p(!currentState.fixedTimeNotifyEnable)
    } else {
        val granted = activity.eventSource.openNotificationSettings() as Boolean
        activity.wheelTomorrowChannel.p(granted)
        if (granted) {
            activity.pushChannel.p(true)
        }
    }
}
