/*
 * Sends the query unchanged, empty strings included, to the place search. It returns the data or
 * null, and errors go through toApiError.
 */
package app.remote

import api.model.SearchRequest
import api.response.LocationResponse
import app.tracking2.toApiError

suspend fun PlaceSearchFetch(
    apiService: ApiServiceWrapper,
    query: String
): LocationResponse? {
    return try {
        val payload = SearchRequest(query)
        val response = apiService.apiService.searchPlaces(
            payload
        )
        response.throwIfFailed()
        response.data
    } catch (e: Throwable) {
        throw e.toApiError()
    }
}
