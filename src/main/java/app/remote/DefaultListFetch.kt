package app.remote

import api.model.PageRequest
import api.response.ListResponse
import app.tracking2.toApiError
import com.facebook.appevents.i_2

suspend fun DefaultListFetch(
    apiService: ApiServiceWrapper
): ListResponse? {
    return try {
        // Always sends PageRequest(0); null data returns null instead of throwing.
        val payload = PageRequest(0)
        val response = apiService
            .apiService.getCityList(payload)

        i_2.o(response)

        response.data
    } catch (e: Throwable) {
        throw e.toApiError()
    }
}
