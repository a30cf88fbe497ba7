package app.remote

import api.ApiService

/**
 * Holds an ApiService for the location, city, search and list fetches.
 */
class ApiServiceWrapper(val apiService: ApiService)
