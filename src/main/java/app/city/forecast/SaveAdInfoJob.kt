/*
 * Records one ad load with the current clock time and the start of that day, copying the counts
 * from the ad info.
 */
package app.city.forecast

import ads.AdInfo
import app.util2.DateUtils
import com.lorlerio.dailyalert.db.AppDatabase
import errors.ApiException
import stats.AdLoad
import time.Clock

suspend fun saveAdInfo(database: AppDatabase, adInfo: AdInfo) = try {
    val now = Clock.now()
    // The duration is stored in seconds, so 2500 ms becomes 2.5.
    database.adLoadDao.insert(
        AdLoad(
            impressions = adInfo.impressions,
            clicks = adInfo.clicks,
            errors = adInfo.errors,
            seconds = adInfo.durationMillis / 1000.0,
            instant = now,
            today = DateUtils.startOfDay(now)
        )
    )
} catch (e: Exception) {
    throw ApiException(e.message ?: "Local Database Error")
}
