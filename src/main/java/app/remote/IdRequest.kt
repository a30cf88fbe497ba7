package app.remote

import app.request.NoticeRequest
import app.tracking2.toApiError

/**
 * Calls the notice endpoint for the given id; the response carries no data.
 */
internal class IdRequest(private val repository: RemoteRepository, private val id: Int) {
    suspend fun run() = try {
        // Unit target: any returned data is ignored, but the response is still checked.
        repository.apiService.getNotice(NoticeRequest(id)).unwrap<Unit>()
    } catch (e: Throwable) {
        // Every failure leaves as the result of toApiError.
        throw e.toApiError()
    }
}
