/*
 * Posts the result, reason and details as a feedback request through the repository's API service;
 * any failure is rethrown after conversion with toApiError.
 */
package app.remote

import app.request.FeedbackRequest
import app.tracking2.toApiError

class UpdateRequest(
    private val repository: RemoteRepository,
    private val result: String,
    private val reason: String,
    private val details: String
) {
    suspend fun update() {
        try {
            repository.apiService.sendFeedback(FeedbackRequest(result, reason, details)).getSafeData<Unit>()
        } catch (throwable: Throwable) {
            throw throwable.toApiError()
        }
    }
}
