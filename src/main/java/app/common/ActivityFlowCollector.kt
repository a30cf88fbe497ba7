package app.common

import android.app.Activity
import app.settings2.SettingsItem
import com.lorlerio.dailyalert.ui.menu.appsettings.UnitSettingActivity
import com.lorlerio.dailyalert.ui.menu.appsettings.submit
import kotlinx.coroutines.flow.FlowCollector

/** Collector bound to an activity; kind 7 shows each unit-list state on a UnitSettingActivity. */
class ActivityFlowCollector(private val activity: Activity, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        (activity as UnitSettingActivity).unitOptionAdapter.submit(value as SettingsItem)
    }
}
