package app.remote

import app.tracking2.toApiError
import app.work.PriorityGroups as WorkHelpers

/**
 * Upload request that converts the payload to a list before sending it.
 */
class UploadRequest(private val repository: RemoteRepository, private val payload: Any) {
    internal suspend fun run() = try {
        // The payload goes through WorkHelpers.groupByPriority before upload.
        repository.apiService.uploadItems(WorkHelpers.groupByPriority(payload)).unwrap<Unit>()
    } catch (e: Throwable) {
        // Every failure leaves as the result of toApiError.
        throw e.toApiError()
    }
}
