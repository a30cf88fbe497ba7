package app.ui

import app.city.City
import app.city.forecast.DaylightCache
import com.weather.forecast.dailyalert.R
import java.util.TimeZone

/** The icon of a city's follow button: filled while the city's alerts are on, outlined otherwise. */
fun cityOperateIcon(city: City): Int = if (city.isEnabled) R.drawable.ic_city_follow_on else R.drawable.ic_city_follow_off

/** Whether it is day now at [city] (between today's sunrise and sunset in its zone). */
fun isDaytime(city: City): Boolean = DaylightCache.isDaytime(city, TimeZone.getTimeZone(city.timezone))
