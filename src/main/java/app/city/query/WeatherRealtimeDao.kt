/*
 * Keeps the Room database handle and a RealtimeWeatherInsertAdapter that writes CurrentConditions
 * rows into weather_realtime.
 */
package app.city.query

import androidx.room.RoomDatabase as Database

class WeatherRealtimeDao(__db: Database) {

    val db: Database = __db

    val insertAdapter: RealtimeWeatherInsertAdapter = RealtimeWeatherInsertAdapter(this)

}
