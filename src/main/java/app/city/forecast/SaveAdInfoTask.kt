package app.city.forecast

import app.ads.AdInfo
import app.util2.DateUtils
import com.lorlerio.dailyalert.db.AppDatabase
import errors.ApiException
import kotlinx.coroutines.CoroutineScope
import stats.AdLoad
import time.Clock

/** Stores one shown ad's revenue ([AdInfo.price]) in ad_load, stamped now and with today's start; run it with withContext. */
class SaveAdInfoJob(private val database: AppDatabase, private val adInfo: AdInfo) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = try {
        val now = Clock.now()
        database.adLoadDao.insert(AdLoad(adInfo.format, adInfo.platform, adInfo.quality, adInfo.price, now, DateUtils.startOfDay(now)))
    } catch (e: Exception) {
        throw ApiException(e.message ?: "Local Database Error")
    }
}
