/*
 * Deferred factory for this database's DAOs: each call to invoke builds a new DAO object bound to
 * the same AppDatabase_Impl, and the kind fixed at construction picks which class is built.
 */
package app.database.migration;

import com.lorlerio.dailyalert.db.AppDatabase_Impl;

import kotlin.jvm.functions.Function0;

import app.city.query.AdLoadDao;
import app.city.query.WeatherDailyDao;
import app.city.query.WeatherRealtimeDao;
import app.city.query.LocationDao;
import app.city.query.ForecastDao;
import app.city.query.WeatherHourlyDao;
import app.city.query.WeatherCleanupDao;
import app.city.query.CityDao;
import app.city.query.AlertDao;
import app.city.query.DaoImpl;

/**
 * Implements the Kotlin Function0 type, so an instance can be passed wherever a no-argument Kotlin
 * lambda returning a value is expected.
 */
public final class DaoFactory implements Function0<Object> {
    public final int kind;
    public final AppDatabase_Impl database;

    public DaoFactory(AppDatabase_Impl appDatabase_Impl, int i) {
        this.kind = i;
        this.database = appDatabase_Impl;
    }

    @Override
    public final Object invoke() {
        // A new object is built on every call and nothing is cached here, so callers that want one
        // shared DAO must keep the first result themselves.
        switch (this.kind) {
            case 0:
                return new AdLoadDao(this.database);
            case 1:
                return new WeatherDailyDao(this.database);
            case 2:
                return new WeatherRealtimeDao(this.database);
            case 3:
                return new LocationDao(this.database);
            case 4:
                return new ForecastDao(this.database);
            case 5:
                return new WeatherHourlyDao(this.database);
            case 6:
                return new AlertDao(this.database);
            case 7:
                return new WeatherCleanupDao(this.database);
            case 8:
                return new CityDao(this.database);
            // Every kind outside 0 to 8, negative values included, yields a DaoImpl.
            default:
                return new DaoImpl(this.database);
        }
    }
}
