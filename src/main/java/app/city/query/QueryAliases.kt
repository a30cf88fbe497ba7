package app.city.query

import app.weather.model2.LocationEntry

/** One official warning as stored in weather_alarm.alarms. */
typealias WeatherAlarm = LocationEntry

/** The DAO of the cities table, under the name its query steps use. */
typealias CityRepository = CityDao
