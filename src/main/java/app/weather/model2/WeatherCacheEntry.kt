/*
 * Records per city its coordinates, four time stamps, a weather code and when the record was
 * written. The two constructors that take a City use its geonameId and coordinates, and they stamp
 * cachedAt with the current clock. The single-row constructor copies every stored value unchanged,
 * cachedAt included.
 */
package app.weather.model2

import app.city.City
import weather.ResponseRow as WeatherCacheEntity
import weather.ResponseRow
import weather.model.Timestamps

class WeatherCacheEntry(
    val cityId: Long,
    val latitude: Double,
    val longitude: Double,
    val dayStart: Long,
    val dayEnd: Long,
    val nightStart: Long,
    val nightEnd: Long,
    val weatherCode: Int,
    val cachedAt: Long
){
    /**
     * ResponseRow and WeatherCacheEntity name the same type, so passing a City is what selects
     * this constructor over the one below.
     */
    constructor(response: ResponseRow, city: City) : this(
        city.geonameId,
        city.latitude,
        city.longitude,
        response.dayStart,
        response.dayEnd,
        response.nightStart,
        response.nightEnd,
        response.weatherCode,
        System.currentTimeMillis()
    )

    constructor(entity: WeatherCacheEntity) : this(
        entity.cityId,
        entity.latitude,
        entity.longitude,
        entity.dayStart,
        entity.dayEnd,
        entity.nightStart,
        entity.nightEnd,
        entity.weatherCode,
        entity.cachedAt
    )

    /** The stamps just fetched for [city]; written now. */
    constructor(stamps: Timestamps, city: City) : this(
        city.geonameId,
        city.latitude,
        city.longitude,
        stamps.warning,
        stamps.realtime,
        stamps.daily,
        stamps.hourly,
        stamps.origin,
        System.currentTimeMillis()
    )

    /** The data origin; 4 means minute rainfall is available. */
    val weatherType: Int get() = weatherCode

    /** The realtime stamp the stored current weather belongs to. */
    val timeOffset: Long get() = dayEnd
}
