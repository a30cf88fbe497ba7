/*
 * Launches a one-off resident notification send in the manager's scope, without the cooldown or
 * enabled flag that checkAndSend uses. The city and its forecast may each be null, and any
 * exception is printed.
 */
package app.alert

import android.content.Context
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun PushManager.refreshJob(app: Context): Job = scope.launch {
    try {
        if (pushConditionChecker.canSend(app, false)) {
            // 获取当前城市
            val city = cityRepository.loadCurrentCity().getOrNull()
            //获取天气详情
            val weatherDetail = if (city != null) {
                // Forecast is loaded only when a current city exists.
                weatherRepository.loadCityDetail(city).getOrNull()
            } else null
            pushQueueManager.residentNotify
                .sendIfAllowed(
                    context = app,
                    city = city,
                    forecast = weatherDetail,
                    bypassLimit = false
                )
        }
    } catch (e: Exception){
        e.printStackTrace()
    }
}
