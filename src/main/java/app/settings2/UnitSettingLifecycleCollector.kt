/*
 * Runs UnitListCollector each time the activity reaches STARTED and cancels it when the activity
 * drops below that state, so collection starts afresh after every restart.
 */
package app.settings2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.lorlerio.dailyalert.ui.menu.appsettings.UnitSettingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class UnitSettingLifecycleCollector(
    private val lifecycleOwner: UnitSettingActivity,
    private val flow: Flow<SettingsItem>,
    private val activity: UnitSettingActivity,
) : suspend (CoroutineScope) -> Unit {

    // collects the flow only while the activity is at least started
    override suspend fun invoke(scope: CoroutineScope) {
        // repeatOnLifecycle suspends until the lifecycle is destroyed, so the calling coroutine
        // stays busy until then.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED, UnitListCollector(flow, activity))
    }
}
