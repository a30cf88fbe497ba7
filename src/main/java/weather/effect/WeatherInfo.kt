package weather.effect

/**
 * What a weather effect needs besides its type: fold state, wind and the time of day. Compared by
 * value, so a renderer is rebuilt only when one of these changes.
 */
data class WeatherInfo(
    var foldState: FoldState = FoldState.FOLDED,
    var windSpeedLevel: WindSpeedLevel = WindSpeedLevel.LIGHT,
    var windSide: WindSide = WindSide.LEFTWIND,
    var timeInfo: TimeInfo = TimeInfo(),
    var nightfallIndex: Int = 0
) : Cloneable {
    val windLevel: WindLevel get() = WindLevel.entries[windSpeedLevel.ordinal]
    val windStrength: WindStrength get() = WindStrength.entries[windSpeedLevel.ordinal]
    val level: WindSpeedLevel get() = windSpeedLevel
    val dayTime: Boolean get() = DayCycle.isDaytime(DayCycle.fromTime(timeInfo))
    val nightTime: Boolean get() = !dayTime

    public override fun clone(): WeatherInfo = copy(timeInfo = timeInfo.copy())

    enum class WindSide { LEFTWIND, RIGHTWIND }

    enum class WindStrength { LIGHT, MIDDLE, HEAVY }
}
