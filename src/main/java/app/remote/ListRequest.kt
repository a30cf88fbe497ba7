package app.remote

import app.request.ZoneListRequest
import app.tracking2.toApiError

/**
 * Sends a list of items to the server; the response carries no data.
 */
class ListRequest(private val repository: RemoteRepository, private val items: List<*>) {
    internal suspend fun run() = try {
        // The response data is ignored; only the response check can fail.
        repository.apiService.getZoneList(ZoneListRequest(items)).unwrap<Unit>()
    } catch (e: Throwable) {
        // Every failure leaves as the result of toApiError.
        throw e.toApiError()
    }
}
