/*
 * Declares the Room database as a set of abstract DAO accessors, implemented in AppDatabase_Impl,
 * and exposes two of them as properties.
 */
package com.lorlerio.dailyalert.db

import androidx.room.RoomDatabase
import app.city.query.AdLoadDao
import app.city.query.AlertDao
import app.city.query.CityDao
import app.city.query.DaoImpl
import app.city.query.ForecastDao
import app.city.query.LocationDao
import app.city.query.WeatherCleanupDao
import app.city.query.WeatherDailyDao
import app.city.query.WeatherHourlyDao
import app.city.query.WeatherRealtimeDao

/**
 * Room 数据库
 */
abstract class AppDatabase : RoomDatabase() {


    /**
     * Each accessor returns the Lazy-cached instance held by AppDatabase_Impl, so repeated calls
     * give the same object.
     */
    abstract fun cityDao(): CityDao
    abstract fun alertDao(): AlertDao
    abstract fun forecastDao(): ForecastDao
    abstract fun locationDao(): LocationDao
    abstract fun adLoadDao(): AdLoadDao
    abstract fun weatherDailyDao(): WeatherDailyDao
    abstract fun weatherHourlyDao(): WeatherHourlyDao
    abstract fun weatherRealtimeDao(): WeatherRealtimeDao
    abstract fun daoImpl(): DaoImpl
    abstract fun weatherCleanupDao(): WeatherCleanupDao

    /** The DAOs under the property names the jobs use. */
    val cityDao: CityDao get() = cityDao()
    val adLoadDao: AdLoadDao get() = adLoadDao()

}
