/*
 * Averages the seconds of the ad loads found for today's start and the instant three days before
 * it. It yields null when the count query reports fewer than three.
 */
package app.city.forecast

import app.util2.DateUtils
import com.lorlerio.dailyalert.db.AppDatabase
import errors.ApiException
import time.Clock

suspend fun recentAverage(database: AppDatabase): Double? {
    try {
        val now = Clock.now()
        val todayStart = DateUtils.startOfDay(now)
        // three days in milliseconds
        val threeDaysEarlier = todayStart - 259_200_000L

        val todayCount = database.adLoadDao.getTodayAdCountSinceHour(todayStart, threeDaysEarlier)
        // Two rows give null, while three give an average.
        if (todayCount < 3) return null

        val rows = database.adLoadDao.getTodayAdsSinceHour(todayStart, threeDaysEarlier)
        return rows.map { item -> item.seconds }.average()
    } catch (e: Exception) {
        throw ApiException(e.message ?: "Local Database Error")
    }
}
