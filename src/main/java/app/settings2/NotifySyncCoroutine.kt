/*
 * Saves the fixed-time notification switch, updates the view state and triggers an account sync,
 * all between a ShowLoading and a HideLoading event.
 */
package app.settings2

import app.settings.AppSettings

suspend fun notifySyncCoroutine(viewModel: NotifySettingsViewModel, enabled: Boolean) {
    viewModel.sendEvent(ShowLoading)

    AppSettings.notifyFixedTimeSwitch = enabled
    viewModel.updateState(AppSettingsStateUpdater(enabled, 2))
    viewModel.accountRepository.triggerSync()
    viewModel.sendEvent(NotifySwitchEvent(enabled))
    viewModel.sendEvent(HideLoading)
}
