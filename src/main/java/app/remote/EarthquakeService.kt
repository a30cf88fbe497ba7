package app.remote

import app.api.ApiService

/**
 * Holds the ApiService that EarthquakeLoader calls fetchEarthquakes on.
 */
class EarthquakeService(val api: ApiService)
