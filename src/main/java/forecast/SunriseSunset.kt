package forecast

/** Today's sunrise and sunset and tomorrow's sunrise of a city, as epoch millis (the rise/set card). */
data class SunriseSunset(val sunrise: Long, val sunset: Long, val nextSunrise: Long)
