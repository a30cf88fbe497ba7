package app.city.forecast

import app.ads.AdInfo
import com.lorlerio.dailyalert.db.AppDatabase
import kotlinx.coroutines.CoroutineScope

/** The block RefreshCoroutine runs with withContext: [saveAdInfo] of [adInfo]. */
class SaveAdInfoJob(private val database: AppDatabase, private val adInfo: AdInfo) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        saveAdInfo(database, adInfo)
    }
}
