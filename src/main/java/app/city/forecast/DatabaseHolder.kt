package app.city.forecast

import app.util2.DateUtils
import com.lorlerio.dailyalert.db.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import stats.AdLoad
import time.Clock

/**
 * Keeps one AppDatabase reference, private to this class.
 */
class DatabaseHolder(private val db: AppDatabase) {
    val database: AppDatabase get() = db

    /** The average of the recent ad loads (see recentAverage); 0 while there are too few. */
    suspend fun loadBalance(): Double = recentAverage(db) ?: 0.0

    /** The ad loads of the three days before today: the rows, on how many days, and their average revenue. */
    suspend fun loadUsage(): RecordSet = withContext(Dispatchers.IO) {
        val today = DateUtils.startOfDay(Clock.now())
        val rows = db.adLoadDao.getTodayAdsSinceHour(today, today - 259_200_000L)
        RecordSet(rows, db.adLoadDao.getTodayAdCountSinceHour(today, today - 259_200_000L), rows.map { it.seconds }.average().takeUnless { it.isNaN() } ?: 0.0)
    }
}

/** Recent ad loads as the usage report sends them: [items], the number of days they fall on ([count]) and their average revenue ([amount]). */
class RecordSet(val items: List<AdLoad>, val count: Int, val amount: Double)
