/*
 * Loads the app configuration with the shared ApiConfig.request and requires non-null data. Any
 * thrown error, including a failed delegate cast, leaves as the result of toApiError.
 */
package app.remote

import api.ApiConfig
import api.ApiException
import api.ApiService
import api.response.AppConfigResponse
import app.remote.ServiceHolder as TaggedCallback
import app.tracking2.toApiError
import kotlin.reflect.typeOf

suspend fun AppConfigFetch(
    tls: TaggedCallback
): AppConfigResponse {
    return try {
        val service = tls.delegate as ApiService
        val response = service.getAppConfig(
            ApiConfig.request
        )

        response.throwIfFailed()

        val unwrapped = response.data

        // Null data on an otherwise successful response becomes error code 2.
        unwrapped ?: throw ApiException(
            "ApiResponse data is null but type ${typeOf<AppConfigResponse>()} is non-nullable",
            errorCode = 2
        )

    } catch (e: Throwable) {
        throw e.toApiError()
    }
}
