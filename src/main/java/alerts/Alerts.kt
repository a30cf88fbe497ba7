package alerts

import app.indexing.AppHelpers
import app.settings.AppSettings

/** Whether full-screen weather alerts are switched on. */
fun isFullScreenAlertEnabled(): Boolean = AppSettings.notifyFsiSwitch

/** Whether the weather pushes are switched on. */
fun isNotifyAlertEnabled(): Boolean = AppHelpers.isPushEnabled()

fun setNotifyAlertEnabled(enabled: Boolean) = AppHelpers.setPushSwitch(enabled)
