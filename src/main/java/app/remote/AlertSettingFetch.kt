/*
 * Requests the alert settings through the holder's delegate and returns the data, which may be
 * null. The boolean becomes force 1 or 0, and count is sent as platformFlag.
 */
package app.remote

import api.ApiService
import api.response.AlertSettingResponse
import app.remote.ServiceHolder as TaggedCallback
import app.tracking2.toApiError
import config.RequestFlags

suspend fun AlertSettingFetch(
    callback: TaggedCallback,
    flag: Boolean,
    count: Int
): AlertSettingResponse? {
    return try {
        // A delegate that is not an ApiService throws ClassCastException here, and the catch
        // converts that too.
        val svc = callback.delegate as ApiService
        val flags = RequestFlags(
            force = if (flag) 1 else 0,
            platformFlag = count
        )

        val response = svc.getAlertSetting(flags)

        response.throwIfFailed()

        response.data
    } catch (e: Throwable) {
        throw e.toApiError()
    }
}
