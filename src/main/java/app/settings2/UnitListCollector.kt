/*
 * Collects the settings flow into an ActivityFlowCollector for the unit setting activity, built
 * with kind 7. It suspends until the flow completes or the calling coroutine is cancelled.
 */
package app.settings2

import app.common.ActivityFlowCollector
import com.lorlerio.dailyalert.ui.menu.appsettings.UnitSettingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class UnitListCollector(
    private val flow: Flow<SettingsItem>,
    private val activity: UnitSettingActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        flow.collect(ActivityFlowCollector(activity, 7))
    }
}
