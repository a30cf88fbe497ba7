package app.settings2

import android.widget.CompoundButton
import com.lorlerio.dailyalert.ui.menu.appsettings.AppSettingsActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The full-screen notification switch (AppSettingsCheckListener kind 0), as a launchable block. */
class SwitchToggleCoroutine(
    private val isChecked: Boolean,
    private val button: CompoundButton,
    private val activity: AppSettingsActivity,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = switchToggleCoroutine(isChecked, button, activity)
}

/** The main notification switch (AppSettingsCheckListener kind 1), as a launchable block. */
class MainNotifyToggleCoroutine(
    private val isChecked: Boolean,
    private val button: CompoundButton,
    private val activity: AppSettingsActivity,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = mainNotifyToggleCoroutine(isChecked, button, activity)
}
