package weather.effect

/**
 * The day-cycle code that the scenes take as their time of day: 0 morning, 1 noon, 2 nightfall,
 * 256 night; dark mode gives 259 by day and 260 by night (the 256 bit marks both as night).
 */
object DayCycle {
    const val MORNING = 0
    const val NOON = 1
    const val NIGHTFALL = 2
    const val NIGHT = 256
    const val DARK_DAY = 259
    const val DARK_NIGHT = 260

    fun fromTime(info: TimeInfo): Int = when {
        !info.isDay() -> NOON
        info.isSunriseWindow() -> MORNING
        info.isSunsetWindow() -> NIGHTFALL
        info.currentTime in info.sunriseTime..info.sunsetTime -> NOON
        else -> NIGHT
    }

    fun resolve(code: Int, darkMode: Boolean): Int = when {
        !darkMode -> code
        code == NIGHT -> DARK_NIGHT
        else -> DARK_DAY
    }

    fun isDaytime(code: Int): Boolean = code in MORNING..NIGHTFALL

    fun isDay(code: Int): Boolean = isDaytime(code)

    fun isDayState(code: Int): Boolean = isDaytime(code)

    fun isNight(code: Int): Boolean = !isDaytime(code)
}

/** Image slots by day-cycle code: 0..2 day phases, 3 night, 4 dark mode. */
object DayTimeUtils {
    fun phaseIndex(code: Int): Int = when {
        code in 0..4 -> code
        code == DayCycle.NIGHT -> 3
        code >= DayCycle.DARK_DAY -> 4
        else -> 1
    }

    fun timeOfDay(code: Int): Int = code and DayCycle.NIGHT

    fun isDay(code: Int): Boolean = DayCycle.isDaytime(code)
}
