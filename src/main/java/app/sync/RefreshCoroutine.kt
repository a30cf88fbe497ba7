/*
 * Saves ad info into the account store's database on Dispatchers.IO.
 */
package app.sync

import app.ads.AdInfo
import app.city.forecast.SaveAdInfoJob
import app.tracking2.toApiError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RefreshCoroutine(
    private val syncFunction: AccountSyncer,
    private val adInfo: AdInfo
) {
    suspend fun run() {
        // Exceptions are captured by runCatching and mapped with toApiError, and run hands no
        // outcome back to its caller.
        runCatching {
            val result = withContext(
                Dispatchers.IO,
                SaveAdInfoJob(
                    database = syncFunction.accountStore.database,
                    adInfo = adInfo
                )
            )
            result
        }.mapError { error ->
            error.toApiError()
        }
    }
}
