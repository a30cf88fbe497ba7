package app.city.forecast

import com.lorlerio.dailyalert.db.AppDatabase

/** The saved cities' store: the database the city DAOs work on ([u]). */
class CityStore(@JvmField val u: AppDatabase)
