/*
 * Sends a batch through sendBatch only when every gate passes. The gates are: no current city was
 * loaded (a failed load counts as none), the resident push switch is on, system notifications are
 * enabled, resident push is allowed, and ConditionChecker reports ready.
 */
package app.alert

import android.content.Context
import app.condition.ConditionChecker
import app.indexing.AppHelpers
import app.util2.WeatherUtils

internal suspend fun PushManager.checkAlertContinuation(context: Context) {
            val residentCity = cityRepository.loadCurrentCity().getOrNull()
            // The branches are checked top to bottom and stop at the first false, so later checks
            // run only when the earlier ones pass.
            val residentFlag = when {
                residentCity != null -> false
                !AppHelpers.isResidentPushOn() -> false
                !WeatherUtils.isNotificationEnabled(context) -> false
                !AppHelpers.isResidentPushAllowed() -> false
                !ConditionChecker.isReady() -> false
                else -> true
            }
            if (residentFlag) {
                sendBatch(context)
            }
        }
