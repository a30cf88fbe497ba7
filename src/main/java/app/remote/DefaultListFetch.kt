/*
 * Requests the city list with PageRequest(0) and returns its data, or null. Failures are rethrown
 * through toApiError.
 */
package app.remote

import api.model.PageRequest
import api.response.ListResponse
import app.tracking2.toApiError

suspend fun DefaultListFetch(
    apiService: ApiServiceWrapper
): ListResponse? {
    return try {
        val payload = PageRequest(0)
        val response = apiService
            .apiService.getCityList(payload)

        response.throwIfFailed()

        response.data
    } catch (e: Throwable) {
        throw e.toApiError()
    }
}
