/*
 * Sends the id as a token request through the repository's API service, rethrowing any failure
 * after converting it with toApiError.
 */
package app.remote

import app.request.TokenRequest
import app.tracking2.toApiError

class SubmitRequest(val repository: RemoteRepository, private val id: String) {
    suspend fun submit() {
        try {
            repository.apiService.submitToken(TokenRequest(id)).getSafeData<Unit>()
        } catch (throwable: Throwable) {
            throw throwable.toApiError()
        }
    }
}
