package app.settings2

import com.lorlerio.dailyalert.ui.menu.appsettings.AppSettingsEffect

/** Sent before a settings change is saved. */
val ShowLoading: AppSettingsEffect = AppSettingsEffect.OpenAppSettings

/** Sent once it is saved. */
val HideLoading: AppSettingsEffect = AppSettingsEffect.OpenNotificationSettings

/** The fixed-time notification was switched: schedule or cancel it. */
fun NotifySwitchEvent(enabled: Boolean): AppSettingsEffect = AppSettingsEffect.NotifyRequested(enabled)
