/*
 * Loads data for a chosen hurricane between the SearchContinuation and BucketKey events, then
 * stores the hurricane, its data and its track points.
 */
package app.hurricane.ui

import weather.hurricane.AirQualityData
import weather.hurricane.Hurricane

public suspend fun selectHurricane(viewModel: HurricaneViewModel, hurricane: Hurricane) {
    viewModel.sendEvent(SearchContinuation)
    // The track points are the history followed by the forecast. A failed fetch leaves both empty,
    // but isLoading is still cleared.
    val track = viewModel.repository.fetchAirQuality(hurricane).getOrNull() as AirQualityData?
    viewModel.setState { s: HurricaneState -> s.copy(isLoading = false, hurricane = hurricane, airQualityData = track, trackPoints = track?.history.orEmpty() + track?.forecast.orEmpty()) }
    viewModel.sendEvent(BucketKey)
}
