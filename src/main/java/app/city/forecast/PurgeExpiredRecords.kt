/*
 * Derives one cutoff and passes it to purgeInvalidCache on seven DAOs, awaiting each in turn; if a
 * call throws, the DAOs after it go unpurged in that run.
 */
package app.city.forecast

import com.lorlerio.dailyalert.db.AppDatabase
import java.util.Calendar
import java.util.Date
import kotlin.time.Duration.Companion.days

/**
 * Deletes cached rows older than five days before today's local midnight.
 */
class PurgeExpiredRecords(private val database: AppDatabase) {

    /**
     * Purges every cached table, one after another.
     */
    suspend fun execute() {
        val calendar = Calendar.getInstance()
        calendar.time = Date(System.currentTimeMillis())
        // Truncating to local midnight gives every run on the same day the same cutoff, e.g.
        // 14:37:05.250 and 09:00 both become 00:00:00.000.
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        val utcLimit = calendar.timeInMillis

        // Five days is 432,000,000 ms, so the cutoff sits that far before midnight.
        val cutoff = utcLimit - 5.days.inWholeMilliseconds

        database.forecastDao().purgeInvalidCache(cutoff)
        database.advertisementDao().purgeInvalidCache(cutoff)
        database.liveCacheDao().purgeInvalidCache(cutoff)
        database.alertDao().purgeInvalidCache(cutoff)
        database.locationDao().purgeInvalidCache(cutoff)
        database.cacheDao().purgeInvalidCache(cutoff)
        database.timeZoneDao().purgeInvalidCache(cutoff)
    }
}
