package app.settings2

import app.settings.AppSettings
import app.sync.AccountSyncer

suspend fun notifySyncCoroutine(viewModel: NotifySettingsViewModel, enabled: Boolean) {
    viewModel.sendEvent(ShowLoading)

    val property = AppSettings.PROPERTIES[47]
    AppSettings.notifyPermissionStatus.setValue(property, enabled)
    viewModel.updateState(AppSettingsStateUpdater(enabled, 4))
    AccountSyncer.triggerSync(viewModel.accountRepository)
    // The event carries the value just saved; HideLoading is always sent last.
    viewModel.sendEvent(NotifySwitchEvent(enabled))
    viewModel.sendEvent(HideLoading)
}
