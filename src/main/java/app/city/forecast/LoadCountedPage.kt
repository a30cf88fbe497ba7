/*
 * Reads the page entries counted from the start of the current day and returns their count
 * together with the list in a PageResult.
 */
package app.city.forecast

import app.error.ApiException
import app.paging.PageResult
import app.time.Clock
import com.lorlerio.dailyalert.db.AppDatabase
import app.util2.DateUtils

internal suspend fun loadCountedPage(
    database: AppDatabase
): PageResult<*> {
    try {
        val db = database
        val startOfDay = DateUtils.startOfDay(Clock.now())
        // Count and list come from two separate queries that share one startOfDay cutoff.
        val count = db.pageDao().fetchCount(startOfDay)
        val items = db.pageDao().fetchList(startOfDay)

        return PageResult(count.toInt(), items)
    } catch (e: Exception) {
        throw ApiException(e.message.takeIf { it != null } ?: "Local Database Error")
    }
}
