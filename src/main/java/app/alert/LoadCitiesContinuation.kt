/*
 * Hands the context straight to checkAndSend without adding any checks of its own.
 */
package app.alert

import android.content.Context

internal suspend fun PushManager.loadCitiesContinuation(context: Context) {
        checkAndSend(context)
    }
