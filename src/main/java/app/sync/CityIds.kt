package app.sync

import com.lorlerio.dailyalert.db.AppDatabase

/** The saved cities of [database] (see app.city.forecast.loadAllCities), as syncAlerts reads them. */
internal suspend fun loadAllCities(database: AppDatabase) = app.city.forecast.loadAllCities(database)
