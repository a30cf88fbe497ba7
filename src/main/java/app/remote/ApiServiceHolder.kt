package app.remote

import api.ApiService

/**
 * Exposes the injected ApiService read-only; the reference is never replaced.
 */
class ApiServiceHolder(private val apiService: ApiService) {
    val service: ApiService get() = apiService
}
