/*
 * Fetches all hurricanes from the repository; a failed result yields null instead of throwing.
 */
package app.hurricane.ui

import weather.hurricane.Hurricane

public suspend fun loadHurricanes(viewModel: HurricaneViewModel): List<Hurricane>? =
    viewModel.repository.fetchAll().getOrNull() as List<Hurricane>?
