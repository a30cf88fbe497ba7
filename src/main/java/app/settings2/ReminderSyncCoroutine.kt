/*
 * Saves the audio reminder switch, syncs, sets the audio flag in view state and hides loading
 * before any follow-up event is sent.
 */
package app.settings2

import app.alert.AlertCategory
import app.indexing.AppHelpers
import app.settings.AppSettings

suspend fun reminderSyncCoroutine(viewModel: NotifySettingsViewModel, enabled: Boolean) {
    viewModel.sendEvent(ShowLoading)

    AppSettings.notifyAudioSwitch = enabled
    viewModel.accountRepository.triggerSync()
    viewModel.updateState(AppSettingsStateUpdater(enabled, 0))
    viewModel.sendEvent(HideLoading)

    if (enabled && AppHelpers.isPushAvailable()) {
        // Only an enabled realtime push category yields NotifySwitchEvent(true); otherwise the
        // function returns without sending anything more.
        val category = when {
            AppHelpers.isPushCategoryEnabled(AlertCategory.REALTIME) -> NotifySwitchEvent(true)
            else -> return
        }
        viewModel.sendEvent(category)
    }
}
