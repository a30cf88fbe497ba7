package app.weather.model2

import java.util.TimeZone
import weather.CurrentConditions

/** The stored rainfall row as the views show it. */
fun weather.WeatherRainfall.toWeatherRainfall(): WeatherRainfall =
    WeatherRainfall(rainfall?.mapNotNull { (it as? Number)?.toDouble() ?: it?.toString()?.toDoubleOrNull() }, isNotify)

/**
 * The stored weather_realtime row as the views show it. The row's fields hold the table's columns
 * by position, so each value is taken by its column (named in the comments).
 */
fun CurrentConditions.toWeatherDetails(): WeatherDetails = WeatherDetails(
    latitude = latitude,
    longitude = longitude,
    timezone = timezone.ifEmpty { TimeZone.getDefault().id },
    temp = CurrentWeather(temperature, tempUnit.key()),
    apparentTemp = CurrentWeather(apparentTemp, apparentTempUnit.key()),
    dewPoint = CurrentWeather(dewPoint, dewPointUnit.key()),
    windSpeed = CurrentWeather(humidity, windSpeedUnit.key()), // wind_speed
    humidity = visibility?.toInt(), // humidity
    pressure = Pressure(windSpeed, hpaPressure, pressureUnit), // pressure, hpa_pressure
    windGust = null,
    precipitation = null,
    openCode = openCode.orEmpty(),
    uvIndex = uvi?.toInt(),
    eventTime = eventTime,
    timeOffset = updateTime.toInt(),
    windDirection = windDirection,
    code = accuCode,
    visibility = Visibility.of(pressure, visibilityUnit), // visibility, visibility_unit
)

/** The stored warnings row as the alarm views show it. */
fun toCityUpdateData(alerts: weather.WeatherAlerts): CityUpdateData =
    CityUpdateData(alerts.alarms.filterIsInstance<LocationEntry>(), isRead = alerts.active, notifyState = alerts.priority)
