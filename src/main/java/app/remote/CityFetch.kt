package app.remote

import api.model.ZoneId2
import api.response.LocationResponse
import app.tracking2.toApiError
import com.facebook.appevents.i_2

/**
 * Looks up by id; null data returns null rather than throwing.
 */
suspend fun CityFetch(
    apiService: ApiServiceWrapper,
    id: Long
): LocationResponse? {
    return try {
        val payload = ZoneId2(
            id
        )
        val response = apiService.apiService.getCity(
            payload
        )
        i_2.o(response)
        response.data
    } catch (e: Throwable) {
        throw e.toApiError()
    }
}
