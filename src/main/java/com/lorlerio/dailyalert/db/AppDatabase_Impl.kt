/*
 * Implements the Room database. Each of the ten DAOs is built once, on first use, by a Lazy
 * wrapping a DaoFactory, and is cast to its type in its accessor. The invalidation tracker and
 * clearAllTables name the same ten tables. The open delegate and three chained auto-migrations
 * handle schema creation and upgrades, and no type converters or migration spec classes are
 * required.
 */
package com.lorlerio.dailyalert.db

import androidx.room.RoomOpenDelegate
import androidx.room.InvalidationTracker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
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
import app.database.migration.SchemaCallback as AppDatabaseOpenDelegate
import app.database.migration.CreateTablesMigration
import app.database.migration.DaoFactory
import kotlin.reflect.KClass

public class AppDatabase_Impl : AppDatabase() {
  /**
   * Each Lazy holds Any and has its own DaoFactory index. The accessor below casts the result, so
   * an index that builds a different DAO fails with ClassCastException on first call; for example,
   * cityDao() casts lazyCityDao, which uses index 8.
   */
  private val lazyAdLoadDao: Lazy<Any> = lazy(DaoFactory(this, 0))

  private val lazyWeatherDailyDao: Lazy<Any> = lazy(DaoFactory(this, 1))

  private val lazyWeatherRealtimeDao: Lazy<Any> = lazy(DaoFactory(this, 2))

  private val lazyLocationDao: Lazy<Any> = lazy(DaoFactory(this, 3))

  private val lazyForecastDao: Lazy<Any> = lazy(DaoFactory(this, 4))

  private val lazyWeatherHourlyDao: Lazy<Any> = lazy(DaoFactory(this, 5))

  private val lazyAlertDao: Lazy<Any> = lazy(DaoFactory(this, 6))

  private val lazyWeatherCleanupDao: Lazy<Any> = lazy(DaoFactory(this, 7))

  private val lazyCityDao: Lazy<Any> = lazy(DaoFactory(this, 8))

  private val lazyDaoImpl: Lazy<Any> = lazy(DaoFactory(this, 9))

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // These are the tables Room watches for changes; keep this list in step with clearAllTables
    // when a table is added.
    return InvalidationTracker(this, mutableMapOf(), mutableMapOf(), "cities", "weather_daily",
        "weather_hourly", "weather_realtime", "weather_alarm", "update_time", "weather_air",
        "weather_rainfall", "hurricane_info", "ad_load")
  }

  /** Called by the open delegate for each opened connection. */
  internal fun onConnectionOpened(connection: androidx.sqlite.SQLiteConnection) {
    // Links each newly opened connection to the tracker built in createInvalidationTracker.
    internalInitInvalidationTracker(connection)
  }

  override fun clearAllTables() {
    // Empties the same ten tables the tracker watches.
    performClear(false, "cities", "weather_daily", "weather_hourly", "weather_realtime",
        "weather_alarm", "update_time", "weather_air", "weather_rainfall", "hurricane_info", "ad_load")
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // AppDatabaseOpenDelegate is the SchemaCallback import alias; Room uses it to create or check
    // the schema when the database opens.
    return AppDatabaseOpenDelegate(this)
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf<Migration>()
    // The steps go one version at a time, so a database at version 1 runs 1 to 2, 2 to 3 and 3 to
    // 4 in order. The third argument differs for each step.
    _autoMigrations.add(CreateTablesMigration(1, 2, 0))
    _autoMigrations.add(CreateTablesMigration(2, 3, 1))
    _autoMigrations.add(CreateTablesMigration(3, 4, 2))
    return  _autoMigrations
  }

  override fun cityDao(): CityDao {
    return lazyCityDao.value as CityDao
  }

  override fun alertDao(): AlertDao {
    return lazyAlertDao.value as AlertDao
  }

  override fun forecastDao(): ForecastDao {
    return lazyForecastDao.value as ForecastDao
  }

  override fun locationDao(): LocationDao {
    return lazyLocationDao.value as LocationDao
  }

  override fun adLoadDao(): AdLoadDao {
    return lazyAdLoadDao.value as AdLoadDao
  }

  override fun weatherDailyDao(): WeatherDailyDao {
    return lazyWeatherDailyDao.value as WeatherDailyDao
  }

  override fun weatherHourlyDao(): WeatherHourlyDao {
    return lazyWeatherHourlyDao.value as WeatherHourlyDao
  }

  override fun weatherRealtimeDao(): WeatherRealtimeDao {
    return lazyWeatherRealtimeDao.value as WeatherRealtimeDao
  }

  override fun daoImpl(): DaoImpl {
    return lazyDaoImpl.value as DaoImpl
  }

  override fun weatherCleanupDao(): WeatherCleanupDao {
    return lazyWeatherCleanupDao.value as WeatherCleanupDao
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> =
        mutableMapOf<KClass<*>, List<KClass<*>>>()
    // Every DAO maps to an empty list, so no type converter has to be supplied when the database
    // is built.
    _typeConvertersMap.put(AdLoadDao::class, emptyList())
    _typeConvertersMap.put(WeatherDailyDao::class, emptyList())
    _typeConvertersMap.put(WeatherRealtimeDao::class, emptyList())
    _typeConvertersMap.put(LocationDao::class, emptyList())
    _typeConvertersMap.put(ForecastDao::class, emptyList())
    _typeConvertersMap.put(WeatherHourlyDao::class, emptyList())
    _typeConvertersMap.put(AlertDao::class, emptyList())
    _typeConvertersMap.put(WeatherCleanupDao::class, emptyList())
    _typeConvertersMap.put(CityDao::class, emptyList())
    _typeConvertersMap.put(DaoImpl::class, emptyList())
    return  _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> =
        mutableSetOf<KClass<out AutoMigrationSpec>>()
    // Empty, so none of the auto-migrations needs a spec class.
    return  _autoMigrationSpecsSet
  }
}
