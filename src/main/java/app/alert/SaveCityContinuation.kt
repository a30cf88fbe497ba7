/*
 * Sends the resident notification for a given city and forecast using appContext, always marked as
 * not in the foreground.
 */
package app.alert

import app.city.City
import app.weather.model2.ForecastData

private suspend fun PushManager.saveCityContinuation(city: City, forecast: ForecastData) {
        pushQueueManager.residentNotify.sendIfAllowed(
            appContext,
            city,
            forecast,
            false
        )
    }
