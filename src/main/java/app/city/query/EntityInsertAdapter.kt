/*
 * Binds app entities into SQLite INSERT OR REPLACE statements for nine tables. Room's
 * EntityInsertAdapter calls createQuery for the SQL text and then calls bind once per entity. Both
 * methods switch on the same variant, so the number of placeholders in each query must equal the
 * highest index bound in the matching bind branch. Values reach the statement as longs, doubles,
 * strings or NULL: booleans become 1 or 0, enums become their ordinal, nullable numbers become
 * NULL, and collections become JSON strings through Gson or the serialize helper. Because rows are
 * replaced on a key conflict, inserting the same key again overwrites the stored row instead of
 * failing.
 */
package app.city.query

import ads.AdLoad
import app.city.query.ListJson as AppLogger
import app.location2.CityLocation
import app.util2.JsonUtils2
import hurricane.AirQualityResponse
import androidx.sqlite.SQLiteStatement as Cursor2
import storage.sqlite.*
import weather.AirQualityForecast
import weather.DailyWeather
import weather.HourlyWeather
import weather.ResponseRow
import weather.WeatherAlerts
import weather.WeatherRainfall

/**
 * Insert-or-replace adapter shared by several tables; [variant] selects the table
 * and the entity type that is bound to the statement.
 */
class EntityInsertAdapter(
    val variant: Int,
): androidx.room.EntityInsertAdapter<Any?>() {
    /**
     * Any variant other than 0 through 7, including a negative one, falls through to the
     * weather_rainfall statement. Each query lists its columns explicitly, so a column's position
     * in the list is the 1-based index its value must be bound to in bind.
     */
    override fun createQuery(): String = when (variant) {
        // nullif(?, 0) turns a bound id of 0 into NULL before it reaches the id column, so an
        // entity with id 0 is inserted with NULL there. Any other id, for example 7, is stored as
        // given and replaces a row that conflicts with it.
        0 -> "INSERT OR REPLACE INTO `ad_load` (`id`,`type`,`platform`,`source`,`revenue`,`timestamp`,`date_time`) VALUES (nullif(?, 0),?,?,?,?,?,?)"
        1 -> "INSERT OR REPLACE INTO `cities` (`id`,`unique_id`,`lat`,`lon`,`country`,`timezone`,`zip_code`,`region`,`admin`,`sub_admin`,`location`,`sub_location`,`is_follow`,`is_location`,`sort_order`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        2 -> "INSERT OR REPLACE INTO `hurricane_info` (`id`,`timestamp`,`histories`,`forecasts`) VALUES (?,?,?,?)"
        3 -> "INSERT OR REPLACE INTO `update_time` (`city_id`,`lat`,`lon`,`alarm`,`realtime`,`daily`,`hourly`,`origin`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?)"
        4 -> "INSERT OR REPLACE INTO `weather_air` (`city_id`,`aqi`,`co`,`no2`,`o3`,`so2`,`pm10`,`pm25`,`pm25_forecast`,`pm10_forecast`,`o3_forecast`,`timestamp`,`update_time`,`source`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        5 -> "INSERT OR REPLACE INTO `weather_alarm` (`city_id`,`alarms`,`is_read`,`is_notify`,`language`,`update_time`,`unique_key`) VALUES (?,?,?,?,?,?,?)"
        6 -> "INSERT OR REPLACE INTO `weather_daily` (`city_id`,`min_temp`,`max_temp`,`temp_unit`,`rainfall_prob`,`min_apparent_temp`,`mxn_apparent_temp`,`apparent_temp_unit`,`min_humidity`,`max_humidity`,`min_wind_speed`,`max_wind_speed`,`wind_speed_unit`,`wind_direction`,`sunrise_local`,`sunset_local`,`sunrise`,`sunset`,`moon_phase`,`moonrise`,`moonset`,`open_code`,`accu_code`,`event_time`,`rainfall`,`rainfall_unit`,`uvi`,`update_time`,`batch_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        7 -> "INSERT OR REPLACE INTO `weather_hourly` (`city_id`,`temp`,`temp_unit`,`rainfall_prob`,`apparent_temp`,`apparent_temp_unit`,`humidity`,`wind_speed`,`wind_speed_unit`,`wind_direction`,`uvi`,`open_code`,`accu_code`,`event_time`,`update_time`,`batch_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        else -> "INSERT OR REPLACE INTO `weather_rainfall` (`city_id`,`rainfall`,`is_notify`,`update_time`) VALUES (?,?,?,?)"
    }
    /**
     * The entity is cast with as to the type the variant expects, so an object of any other type
     * throws ClassCastException before anything is bound. Indices start at 1 and follow the column
     * order of the matching query.
     */
    override fun bind(statement: Cursor2, entity: Any?) {
        when (variant) {
            0 -> {
                val _tmpEntity = entity as AdLoad
                statement.bindLong(1, _tmpEntity.id.toLong())
                statement.bindLong(2, _tmpEntity.type.toLong())
                statement.bindLong(3, _tmpEntity.platform.toLong())
                statement.bindLong(4, _tmpEntity.source.toLong())
                statement.bindDouble(_tmpEntity.revenue, 5)
                statement.bindLong(6, _tmpEntity.timestamp)
                statement.bindLong(7, _tmpEntity.dateTime)
            }
            1 -> {
                val _tmpEntity = entity as CityLocation
                // cityId fills id and timeMillis fills unique_id; the coordinates then go to lat
                // and lon.
                statement.bindLong(1, _tmpEntity.cityId)
                statement.bindLong(2, _tmpEntity.timeMillis)
                statement.bindDouble(_tmpEntity.latitude, 3)
                statement.bindDouble(_tmpEntity.longitude, 4)
                // The eight location strings are bound without null checks, in column order from
                // country through sub_location.
                statement.bindString(5, _tmpEntity.country)
                statement.bindString(6, _tmpEntity.timezone)
                statement.bindString(7, _tmpEntity.zipCode)
                statement.bindString(8, _tmpEntity.region)
                statement.bindString(9, _tmpEntity.admin)
                statement.bindString(10, _tmpEntity.subAdmin)
                statement.bindString(11, _tmpEntity.location)
                statement.bindString(12, _tmpEntity.subLocation)
                // Booleans are stored as integers, so daylightSaving true puts 1 in is_follow and
                // night false puts 0 in is_location.
                val _tmp: Int = if (_tmpEntity.daylightSaving) 1 else 0
                statement.bindLong(13, _tmp.toLong())
                val _tmp_1: Int = if (_tmpEntity.night) 1 else 0
                statement.bindLong(14, _tmp_1.toLong())
                // utcOffset is bound to sort_order, the fifteenth and last placeholder.
                statement.bindLong(15, _tmpEntity.utcOffset)
            }
            2 -> {
                val _tmpEntity = entity as AirQualityResponse
                statement.bindString(1, _tmpEntity.id)
                statement.bindLong(2, _tmpEntity.timestamp)
                // histories is serialized to a JSON string with the shared Gson instance. If
                // serialization throws, the stack trace is printed and an empty string is bound,
                // so the row is still written with an empty histories column.
                val _tmp = try {
                    JsonUtils2.gson.toJson((_tmpEntity.histories))
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                statement.bindString(3, _tmp)
                // forecasts follows the same rule on its own, so after a failure one column can
                // hold JSON while the other holds an empty string.
                val _tmp_1 = try {
                    JsonUtils2.gson.toJson((_tmpEntity.forecasts))
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                statement.bindString(4, _tmp_1)
            }
            3 -> {
                val _tmpEntity = entity as ResponseRow
                statement.bindLong(1, _tmpEntity.cityId)
                statement.bindDouble(_tmpEntity.lat, 2)
                statement.bindDouble(_tmpEntity.lon, 3)
                // The five Int fields are widened to Long in column order alarm, realtime, daily,
                // hourly, origin; timestamp is bound as it is.
                statement.bindLong(4, _tmpEntity.alarm.toLong())
                statement.bindLong(5, _tmpEntity.realtime.toLong())
                statement.bindLong(6, _tmpEntity.daily.toLong())
                statement.bindLong(7, _tmpEntity.hourly.toLong())
                statement.bindLong(8, _tmpEntity.origin.toLong())
                statement.bindLong(9, _tmpEntity.timestamp)
            }
            4 -> {
                // The first two placeholders take timestamp as city_id and aqi, widened to Long,
                // as aqi.
                val _tmpEntity = entity as AirQualityForecast
                statement.bindLong(1, _tmpEntity.timestamp)
                statement.bindLong(2, _tmpEntity.aqi.toLong())
                // Each nullable index is checked before binding: null becomes SQL NULL and any
                // other value is widened to Long. For example, an aqiIndex of 42 binds 42 to co,
                // and a null coIndex leaves no2 NULL.
                val _tmpCo = _tmpEntity.aqiIndex
                if (_tmpCo == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindLong(3, _tmpCo.toLong())
                }
                val _tmpNo2 = _tmpEntity.coIndex
                if (_tmpNo2 == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindLong(4, _tmpNo2.toLong())
                }
                val _tmpO3 = _tmpEntity.no2Index
                if (_tmpO3 == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindLong(5, _tmpO3.toLong())
                }
                val _tmpSo2 = _tmpEntity.so2Index
                if (_tmpSo2 == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindLong(6, _tmpSo2.toLong())
                }
                val _tmpPm10 = _tmpEntity.pm25Index
                if (_tmpPm10 == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindLong(7, _tmpPm10.toLong())
                }
                val _tmpPm25 = _tmpEntity.pm10Index
                if (_tmpPm25 == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindLong(8, _tmpPm25.toLong())
                }
                // The three forecast fields are turned into strings by serialize of ListJson,
                // imported here as AppLogger, and bound to pm25_forecast, pm10_forecast and
                // o3_forecast in that order.
                statement.bindString(9, AppLogger.serialize(_tmpEntity.pm25Forecast))
                statement.bindString(10, AppLogger.serialize(_tmpEntity.pm10Forecast))
                statement.bindString(11, AppLogger.serialize(_tmpEntity.o3Forecast))
                // startTime fills the timestamp column and endTime fills update_time.
                statement.bindLong(12, _tmpEntity.startTime)
                statement.bindLong(13, _tmpEntity.endTime)
                statement.bindString(14, _tmpEntity.source)
            }
            5 -> {
                val _tmpEntity = entity as WeatherAlerts
                statement.bindLong(1, _tmpEntity.timestamp)
                // alarms is converted with Gson in the same way as the hurricane lists, and an
                // empty string is bound if the conversion throws.
                val _tmp = try {
                    JsonUtils2.gson.toJson((_tmpEntity.alarms))
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                statement.bindString(2, _tmp)
                // active is stored as 1 or 0 in is_read, and priority, widened to Long, goes to
                // is_notify.
                val _tmp_1: Int = if (_tmpEntity.active) 1 else 0
                statement.bindLong(3, _tmp_1.toLong())
                statement.bindLong(4, _tmpEntity.priority.toLong())
                statement.bindString(5, _tmpEntity.language)
                statement.bindLong(6, _tmpEntity.expiry)
                statement.bindString(7, _tmpEntity.uniqueKey)
            }
            6 -> {
                val _tmpEntity = entity as DailyWeather
                statement.bindLong(1, _tmpEntity.timestamp)
                val _tmpTemperature = _tmpEntity.tempMin
                if (_tmpTemperature == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindDouble(_tmpTemperature.toDouble(), 2)
                }
                val _tmpApparentTemperature = _tmpEntity.tempMax
                if (_tmpApparentTemperature == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindDouble(_tmpApparentTemperature.toDouble(), 3)
                }
                // Enums are stored by ordinal, so a unit that is the third constant of its enum is
                // stored as 2. Reordering or inserting constants changes the number stored for a
                // unit, and rows already written no longer match the same constant by position.
                statement.bindLong(4, _tmpEntity.tempUnit.ordinal.toLong())
                val _tmpUv = _tmpEntity.apparentTempMin
                if (_tmpUv == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindDouble(_tmpUv.toDouble(), 5)
                }
                val _tmpLastUpdate = _tmpEntity.apparentTempMax
                if (_tmpLastUpdate == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindDouble(_tmpLastUpdate.toDouble(), 6)
                }
                val _tmpBatchId = _tmpEntity.apparentTempLow
                if (_tmpBatchId == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindDouble(_tmpBatchId.toDouble(), 7)
                }
                statement.bindLong(8, _tmpEntity.apparentTempUnit.ordinal.toLong())
                val _tmpHumidity = _tmpEntity.dewPointMin
                if (_tmpHumidity == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindDouble(_tmpHumidity.toDouble(), 9)
                }
                val _tmpDirection = _tmpEntity.dewPointMax
                if (_tmpDirection == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindDouble(_tmpDirection.toDouble(), 10)
                }
                val _tmpWeatherSource = _tmpEntity.humidityMin
                if (_tmpWeatherSource == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindDouble(_tmpWeatherSource.toDouble(), 11)
                }
                val _tmpAirQualitySource = _tmpEntity.humidityMax
                if (_tmpAirQualitySource == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindDouble(_tmpAirQualitySource.toDouble(), 12)
                }
                statement.bindLong(13, _tmpEntity.windSpeedUnit.ordinal.toLong())
                val _tmpWindDirection = _tmpEntity.windDirection
                if (_tmpWindDirection == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindLong(14, _tmpWindDirection.toLong())
                }
                // Nullable strings are bound as SQL NULL when absent, not as an empty string.
                val _tmpMoonPhase = _tmpEntity.moonPhase
                if (_tmpMoonPhase == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindString(15, _tmpMoonPhase)
                }
                val _tmpSunrise = _tmpEntity.sunrise
                if (_tmpSunrise == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindString(16, _tmpSunrise)
                }
                val _tmpSunset = _tmpEntity.sunset
                if (_tmpSunset == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindString(17, _tmpSunset)
                }
                val _tmpSource = _tmpEntity.dayLabel
                if (_tmpSource == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindString(18, _tmpSource)
                }
                // precipitation, moonrise and moonset are bound directly without a null check,
                // unlike the fields around them.
                statement.bindDouble(_tmpEntity.precipitation, 19)
                statement.bindString(20, _tmpEntity.moonrise)
                statement.bindString(21, _tmpEntity.moonset)
                val _tmpCreateTime = _tmpEntity.summary
                if (_tmpCreateTime == null) {
                    statement.bindNull(22)
                } else {
                    statement.bindString(22, _tmpCreateTime)
                }
                val _tmpUpdateTime = _tmpEntity.uvIndex
                if (_tmpUpdateTime == null) {
                    statement.bindNull(23)
                } else {
                    statement.bindLong(23, _tmpUpdateTime.toLong())
                }
                // eventTime is bound as a plain string to event_time, with no null check.
                statement.bindString(24, _tmpEntity.eventTime)
                val _tmpPrecipitation = _tmpEntity.pressure
                if (_tmpPrecipitation == null) {
                    statement.bindNull(25)
                } else {
                    statement.bindDouble(_tmpPrecipitation.toDouble(), 25)
                }
                // rainfallUnit is stored by ordinal, like the other unit enums.
                statement.bindLong(26, _tmpEntity.rainfallUnit.ordinal.toLong())
                val _tmpPrecipitationUnit = _tmpEntity.rainChance
                if (_tmpPrecipitationUnit == null) {
                    statement.bindNull(27)
                } else {
                    statement.bindDouble(_tmpPrecipitationUnit.toDouble(), 27)
                }
                // The last two placeholders take startTime as update_time and endTime as batch_id.
                statement.bindLong(28, _tmpEntity.startTime)
                statement.bindLong(29, _tmpEntity.endTime)
            }
            7 -> {
                val _tmpEntity = entity as HourlyWeather
                // The binding rules match the daily branch over 16 placeholders: nullable numbers
                // become doubles or NULL, enums become ordinals, and the trailing startTime and
                // endTime fill update_time and batch_id.
                statement.bindLong(1, _tmpEntity.timestamp)
                val _tmpTemperature = _tmpEntity.temperature
                if (_tmpTemperature == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindDouble(_tmpTemperature.toDouble(), 2)
                }
                statement.bindLong(3, _tmpEntity.tempUnit.ordinal.toLong())
                val _tmpApparentTemperature = _tmpEntity.apparentTemp
                if (_tmpApparentTemperature == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindDouble(_tmpApparentTemperature.toDouble(), 4)
                }
                val _tmpDewPoint = _tmpEntity.dewPoint
                if (_tmpDewPoint == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindDouble(_tmpDewPoint.toDouble(), 5)
                }
                statement.bindLong(6, _tmpEntity.apparentTempUnit.ordinal.toLong())
                val _tmpHumidity = _tmpEntity.humidity
                if (_tmpHumidity == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindDouble(_tmpHumidity.toDouble(), 7)
                }
                val _tmpPrecipitation = _tmpEntity.precipitation
                if (_tmpPrecipitation == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindDouble(_tmpPrecipitation.toDouble(), 8)
                }
                statement.bindLong(9, _tmpEntity.windSpeedUnit.ordinal.toLong())
                val _tmpWindSpeed = _tmpEntity.windSpeed
                if (_tmpWindSpeed == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindDouble(_tmpWindSpeed.toDouble(), 10)
                }
                val _tmpWindGust = _tmpEntity.windGust
                if (_tmpWindGust == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindDouble(_tmpWindGust.toDouble(), 11)
                }
                val _tmpCloudCover = _tmpEntity.summary
                if (_tmpCloudCover == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindString(12, _tmpCloudCover)
                }
                val _tmpPressure = _tmpEntity.uvIndex
                if (_tmpPressure == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindLong(13, _tmpPressure.toLong())
                }
                // eventTime is bound without a null check, like its daily counterpart.
                statement.bindString(14, _tmpEntity.eventTime)
                statement.bindLong(15, _tmpEntity.startTime)
                statement.bindLong(16, _tmpEntity.endTime)
            }
            else -> {
                // This branch also serves every variant above 7 or below 0, so in those cases the
                // entity must be a WeatherRainfall.
                val _tmpEntity = entity as WeatherRainfall
                statement.bindLong(1, _tmpEntity.cityId)
                val _tmpAirQuality = _tmpEntity.rainfall
                // Unlike the other JSON columns, a null rainfall stays null here and is bound as
                // SQL NULL. Only a non-null value goes through Gson, and a conversion that throws
                // still binds an empty string.
                val _tmp = if (_tmpAirQuality == null) {
                    null
                } else {
                    try {
                        JsonUtils2.gson.toJson((_tmpAirQuality))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }
                }
                if (_tmp == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, _tmp)
                }
                // isNotify is stored as 1 or 0, and updateTime is bound as it is to the last
                // column.
                val _tmp_1: Int = if (_tmpEntity.isNotify) 1 else 0
                statement.bindLong(3, _tmp_1.toLong())
                statement.bindLong(4, _tmpEntity.updateTime)
            }
        }
    }
}
