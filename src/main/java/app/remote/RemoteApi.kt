package app.remote

/** The remote source of the earthquake page. */
typealias RemoteApi = EarthquakeService

typealias AirRemote = EarthquakeService
