/*
 * Holds one weather description: condition, current minute of day, sunrise and sunset minutes, and
 * wind speed and direction. Equality and hashing cover all six fields. Out-of-range input is
 * clamped for the current minute, while sunrise and sunset change only together through a
 * validating setter.
 */
package com.weather.effect.api.model

class WeatherEffect {
    var weatherType: WeatherType = WeatherType.CLEAR
    var curMinutesInDay = 0 // 1<= curMinutesInDay <= 1439
        set(value) {
            // Clamps rather than rejects input: 0 becomes 1 and 1500 becomes 1439.
            field = value.coerceAtLeast(1)
            field = field.coerceAtMost(1440 - 1)
        }
    var sunriseMinutesInDay: Int = 6 * 60 // 6:00开始日出
        private set
    var sunsetMinutesInDay: Int = 18 * 60 // 18:00开始日落
        private set
    var windSpeed = WindSpeed.LIGHT
    var windDirection = WindDirection.WEST

    fun setSunriseAndSunsetMinutesInDay(sunriseMinutesInDay: Int, sunsetMinutesInDay: Int) {
        // Invalid pairs are ignored without error: (300, 1200) is stored, but (1200, 300), (0,
        // 600) or (360, 1440) keep both previous values.
        if (sunriseMinutesInDay in 1..<sunsetMinutesInDay && sunsetMinutesInDay < 1440) {
            this.sunriseMinutesInDay = sunriseMinutesInDay
            this.sunsetMinutesInDay = sunsetMinutesInDay
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as WeatherEffect

        if (weatherType != other.weatherType) return false
        if (curMinutesInDay != other.curMinutesInDay) return false
        if (sunriseMinutesInDay != other.sunriseMinutesInDay) return false
        if (sunsetMinutesInDay != other.sunsetMinutesInDay) return false
        if (windSpeed != other.windSpeed) return false
        if (windDirection != other.windDirection) return false

        return true
    }

    /**
     * Combines the same six fields that equals compares, so equal instances hash equally; because
     * the fields are mutable, the hash changes if an instance is edited after being used as a map
     * key.
     */
    override fun hashCode(): Int {
        var result = weatherType.hashCode()
        result = 31 * result + curMinutesInDay
        result = 31 * result + sunriseMinutesInDay
        result = 31 * result + sunsetMinutesInDay
        result = 31 * result + windSpeed.hashCode()
        result = 31 * result + windDirection.hashCode()
        return result
    }
}
