package app.settings

import app.alert.AlertCategory
import app.indexing.AppHelpers

/** The push switches of the notification settings. */
object PushSettings {
    /** The master switch of the pushes shown while the app is not in use. */
    fun isWindowPushEnabled(): Boolean = AppHelpers.isPushEnabled()

    fun isFixedTimePushEnabled(): Boolean = AppSettings.notifyFixedTimeSwitch

    fun isPushCategoryEnabled(category: AlertCategory): Boolean = AppHelpers.isPushCategoryEnabled(category)
}
