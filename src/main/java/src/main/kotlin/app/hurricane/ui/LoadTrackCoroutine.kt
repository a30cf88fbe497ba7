/*
 * Fetches data for the view model's launch hurricane. It returns null when there is no hurricane
 * or the fetch fails.
 */
package app.hurricane.ui

import weather.hurricane.AirQualityData

public suspend fun loadTrack(viewModel: HurricaneViewModel): AirQualityData? {
    val hurricane = viewModel.hurricane ?: return null

    return viewModel.repository.fetchAirQuality(hurricane).getOrNull() as AirQualityData?
}
