package com.lorlerio.dailyalert.ui.menu.appsettings

import app.settings2.SettingsIntent

/** What the notification settings screen reports to NotifySettingsViewModel. */
sealed interface AppSettingsEvent : SettingsIntent {
    /** A fixed-time wheel stopped on [time] (hour to minute); today's or tomorrow's. */
    data class WheelTimeChanged(val isToday: Boolean, val time: Pair<Int, Int>) : AppSettingsEvent

    data class NotifyTimeChanged(val isToday: Boolean, val minute: Int, val hour: Int) : AppSettingsEvent

    /** The fixed-time notification switch was tapped. */
    object FixedTimeToggled : AppSettingsEvent

    /** Notifications were allowed while turning the fixed-time notification on. */
    object PushNotifyToggled : AppSettingsEvent

    object AudioSettingChanged : AppSettingsEvent

    /** The screen came back to the front: the system permission may have changed. */
    object PermissionChecked : AppSettingsEvent

    data class AudioSwitchChanged(val checked: Boolean) : AppSettingsEvent
}

/** One-off effects of the notification settings screen. */
sealed interface AppSettingsEffect {
    object ShowTip : AppSettingsEffect

    /** Schedule ([isOpen]) or cancel the fixed-time notification. */
    data class NotifyRequested(val isOpen: Boolean) : AppSettingsEffect

    /** A change is being saved: the loading dialog goes up. */
    object OpenAppSettings : AppSettingsEffect

    /** Saving is done: the loading dialog goes down. */
    object OpenNotificationSettings : AppSettingsEffect
}
