package weather.effect

data class TimeInfo(
    var sunriseTime: Int = 0,
    var sunsetTime: Int = 0,
    var currentTime: Int = 0
) {
    /**
     * Both ends are inclusive; an empty or reversed range never matches.
     */
    private fun isBetween(start: Int, end: Int, time: Int) =
        start < end && time in start..end

    // Fades in over the 120 units after sunrise and out over the 120 units before sunset.
    fun getProgress() = when {
        !isDay() -> 0f
        // For example, sunrise 360 and current 420 give 60 / 120 = 0.5.
        isSunriseWindow() -> (currentTime - sunriseTime) / 120f
        // For example, sunset 1080 and current 1050 give 1 - 30 / 120 = 0.75.
        isSunsetWindow() -> 1f - (sunsetTime - currentTime) / 120f
        else -> 0f
    }

    fun isSunsetWindow() =
        isBetween(sunsetTime - 120, sunsetTime, currentTime)

    fun isSunriseWindow() =
        isBetween(sunriseTime, sunriseTime + 120, currentTime)

    fun isDay() = sunsetTime > sunriseTime
}
