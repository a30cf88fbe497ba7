package app.city.forecast

import com.lorlerio.dailyalert.db.AppDatabase

/**
 * Keeps one AppDatabase reference, private to this class.
 */
class DatabaseHolder(private val db: AppDatabase)
