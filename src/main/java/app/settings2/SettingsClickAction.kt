package app.settings2

import com.lorlerio.dailyalert.ui.menu.appsettings.AppSettingsActivity
import kotlinx.coroutines.CoroutineScope

/** The fixed-time row: asks for the fixed-time notification to be toggled (AppSettingsEvent.FixedTimeToggled). */
class SettingsClickAction(private val activity: AppSettingsActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.fixedTimeChannel.send(Unit)
}
