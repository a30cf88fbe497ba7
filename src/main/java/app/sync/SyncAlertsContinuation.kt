/*
 * Sends the stored cities' geoname ids to accountRemote.fetchRate when they differ from the ids
 * last saved in AppSettings, and saves the new list only after that call succeeds. Errors become
 * ApiError, end the either block and are then dropped.
 */
package app.sync

import app.settings.AppSettings
import app.tracking2.toApiError
import arrow.core.Either
import arrow.core.raise.either
import com.lorlerio.dailyalert.db.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CityRepository.syncAlerts() {
    either<ApiError, Unit> {
        // null when the stored ids already match the current cities, or there are none
        val allIds = Either.catch {
            val cached = AppSettings.cityReportedIds.split(",")
            val ids = withContext(Dispatchers.IO) { loadAllCities(cityStore.u as AppDatabase) }
                .map { it.geonameId }
            // For example, saved "3,7" and ids [3, 7] compare equal as string lists, so nothing is
            // sent.
            if (cached == ids.map { it.toString() } || ids.isEmpty()) null else ids
        }.mapLeft { it.toApiError() }
            .bind() ?: return@either
        Either.catch { accountRemote.fetchRate(allIds) }
            .mapLeft { it.toApiError() }
            .onRight { AppSettings.cityReportedIds = allIds.joinToString(",") }
            .bind()
    }
}
