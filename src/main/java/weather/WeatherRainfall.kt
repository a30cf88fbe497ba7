package weather

/** A row of weather_rainfall: the coming rainfall of a city as one value per step. */
class WeatherRainfall(
    val cityId: Long,
    val rainfall: List<*>?,
    val isNotify: Boolean,
    val updateTime: Long,
)
