/*
 * Picks a queued push of the given type and sends it for the current city with that city's
 * forecast. The push is sent only if the app is in front or canSendPush allows it, and the
 * entity's own isPushAllowed agrees.
 */
package app.alert

import android.content.Context

internal suspend fun PushManager.processCityContinuation(
        context: Context,
        pushType: PushType,
        isFrontStatus: Boolean
    ) {
        // In the foreground, canSendPush is never called.
        val shouldProcess = isFrontStatus || pushConditionChecker.canSendPush(context)
        if (!shouldProcess) return

        // The no-city list is searched first, and the notify-enabled list is searched only when it
        // has no entry of this type.
        val pushEntity = pushQueueManager.anyNoCityNotify().firstOrNull { it.pushType == pushType }
            ?.let { return@let it }
            ?: pushQueueManager.anyNotifyEnabled().firstOrNull { it.pushType == pushType }

        if (pushEntity == null) {
            pushType.toString()
            return
        }

        val canSend = pushEntity.isPushAllowed()
        if (!canSend) return

        // Without a current city nothing is sent; a failed forecast load still sends, with a null
        // forecast.
        val residentCity = cityRepository.loadCurrentCity().getOrNull() ?: return
        val forecast = weatherRepository.loadCityDetail(residentCity).getOrNull()
        pushEntity.sendIfAllowed(context, residentCity, forecast, isFrontStatus)
    }
