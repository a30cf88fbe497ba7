/*
 * Maps integer weather condition codes and time codes to background image paths and tint colours.
 * Condition codes index three parallel 37-entry tables (day backgrounds, night backgrounds,
 * colours), and out-of-range codes fall back to entry 0. Sunny and cloudy codes bypass those
 * tables and use per-phase images and colours chosen from the time code.
 */
package weather.effect

object WeatherResources {
    /**
     * Indexed by condition code; must stay the same length as nightBackgrounds, because clampIndex
     * bounds lookups into both by this array's size.
     */
    val dayBackgrounds: Array<String> =
        arrayOf(
            "bg/img_gradient.jpg",
            "bg/img_sun_noon.jpg",
            "bg/img_hail.jpg",
            "bg/img_overcast.jpg",
            "bg/img_cloudy_noon.jpg",
            "bg/img_overcast.jpg",
            "bg/img_rain.jpg",
            "bg/img_rain.jpg",
            "bg/img_rain.jpg",
            "bg/img_thunder.jpg",
            "bg/img_snow.jpg",
            "bg/img_snow.jpg",
            "bg/img_snow.jpg",
            "bg/img_fog.jpg",
            "bg/img_sandstorm.jpg",
            "",
            "",
            "bg/img_rain.jpg",
            "",
            "",
            "bg/img_strong_wind.jpg",
            "bg/img_rain.jpg",
            "bg/img_rain.jpg",
            "bg/img_gradient.jpg",
            "bg/img_cloudy_noon.jpg",
            "bg/img_sun_noon.jpg",
            "bg/img_cloudy_noon.jpg",
            "bg/img_cloudy_noon.jpg",
            "bg/img_cloudy_noon.jpg",
            "bg/img_cloudy_noon.jpg",
            "bg/img_cloudy_noon.jpg",
            "bg/img_cloudy_noon.jpg",
            "bg/img_cloudy_noon.jpg",
            "bg/img_sun_noon.jpg",
            "bg/img_sun_noon.jpg",
            "bg/img_snow.jpg",
            "bg/img_cloudy_noon.jpg",
        )

    /**
     * Night counterpart of dayBackgrounds, entry for entry; read only for codes that are neither
     * sunny nor cloudy.
     */
    val nightBackgrounds: Array<String> =
        arrayOf(
            "bg/img_gradient.jpg",
            "bg/img_sun_noon_night.jpg",
            "bg/img_hail_night.jpg",
            "bg/img_overcast_night.jpg",
            "bg/img_cloudy_noon_night.jpg",
            "bg/img_overcast_night.jpg",
            "bg/img_rain_night.jpg",
            "bg/img_rain_night.jpg",
            "bg/img_rain_night.jpg",
            "bg/img_thunder_night.jpg",
            "bg/img_snow_night.jpg",
            "bg/img_snow_night.jpg",
            "bg/img_snow_night.jpg",
            "bg/img_fog_night.jpg",
            "bg/img_sandstorm_night.jpg",
            "",
            "",
            "bg/img_rain_night.jpg",
            "",
            "",
            "bg/img_strong_wind_night.jpg",
            "bg/img_rain_night.jpg",
            "bg/img_rain_night.jpg",
            "bg/img_gradient.jpg",
            "bg/img_cloudy_noon_night.jpg",
            "bg/img_sun_noon_night.jpg",
            "bg/img_cloudy_noon_night.jpg",
            "bg/img_cloudy_noon_night.jpg",
            "bg/img_cloudy_noon_night.jpg",
            "bg/img_cloudy_noon_night.jpg",
            "bg/img_cloudy_noon_night.jpg",
            "bg/img_cloudy_noon_night.jpg",
            "bg/img_cloudy_noon_night.jpg",
            "bg/img_sun_noon_night.jpg",
            "bg/img_sun_noon_night.jpg",
            "bg/img_snow_night.jpg",
            "bg/img_cloudy_noon_night.jpg",
        )

    /**
     * Masks out the three channels, so an alpha byte is ignored, and scales each by 1/255; for
     * example 0xFF8000 gives r=255, g=128, b=0, which becomes (1.0, about 0.502, 0.0).
     */
    @JvmStatic
    fun toColor(rgb: Int): Vector3 {
        val r = (rgb and 0xFF0000) shr 16
        val g = (rgb and 0xFF00) shr 8
        val b = rgb and 0xFF
        return Vector3(r.toFloat(), g.toFloat(), b.toFloat()).scl(1 / 255f)
    }

    /**
     * Tint per condition code, built eagerly through toColor; clamped by clampColorIndex rather
     * than clampIndex.
     */
    val colors =
        arrayOf(
            toColor(0xFFFFFF),
            toColor(0xDCE2F5),
            toColor(0xE5E5EB),
            toColor(0xFFFFFF),
            toColor(0xDBE7F5),
            toColor(0xD7DBE0),
            toColor(0xD7DBE0),
            toColor(0xD7DBE0),
            toColor(0xD7DBE0),
            toColor(0xE0E2F1),
            toColor(0xD6DBE5),
            toColor(0xD6DBE5),
            toColor(0xD6DBE5),
            toColor(0xDEE2E5),
            toColor(0xEEEBE7),
            toColor(0xECE9E3),
            toColor(0xE0E2F1),
            toColor(0xDFE4E8),
            toColor(0xDDE0EA),
            toColor(0xE1EAF1),
            toColor(0xE3E6EA),
            toColor(0xDFE4E8),
            toColor(0xDFE4E8),
            toColor(0xFFFFFF),
            toColor(0xDBE7F5),
            toColor(0xDCE2F5),
            toColor(0xDBE7F5),
            toColor(0xDBE7F5),
            toColor(0xDBE7F5),
            toColor(0xDBE7F5),
            toColor(0xDBE7F5),
            toColor(0xDBE7F5),
            toColor(0xDBE7F5),
            toColor(0xDCE2F5),
            toColor(0xDCE2F5),
            toColor(0xD6DBE5),
            toColor(0xDBE7F5),
        )

    /**
     * Out-of-range codes go to 0, not to the nearest valid index: -3 and 37 both give 0, while 36
     * stays 36.
     */
    @JvmStatic
    fun clampIndex(weatherCond: Int) =
        when {
            weatherCond < 0 -> 0
            weatherCond >= dayBackgrounds.size -> 0
            else -> weatherCond
        }

    /**
     * Same rule as clampIndex, but bounded by colors.size, so the colour table can change length
     * on its own.
     */
    @JvmStatic
    fun clampColorIndex(weatherCondition: Int) =
        when {
            weatherCondition < 0 -> 0
            weatherCondition >= colors.size -> 0
            else -> weatherCondition
        }

    /**
     * Sunny and cloudy codes are checked first, so for them the day and night tables are never
     * read, e.g. condition 25 always yields a sunImages entry. Other codes use nightBackgrounds
     * only when DayTimeUtils.timeOfDay returns 256; otherwise condition 6 gives bg/img_rain.jpg.
     */
    @JvmStatic
    fun backgroundPath(
        weatherCond: Int,
        time: Int,
    ) = when {
        isSunny(weatherCond) ->
            sunImages[DayTimeUtils.phaseIndex(DayTimeUtils.phaseIndex(time))]
        isCloudy(weatherCond) ->
            cloudyImages[DayTimeUtils.phaseIndex(DayTimeUtils.phaseIndex(time))]
        DayTimeUtils.timeOfDay(time) == 256 ->
            nightBackgrounds[clampIndex(weatherCond)]
        else ->
            dayBackgrounds[clampIndex(weatherCond)]
    }

    /**
     * Time codes 259 and 260 return one fixed dark colour before the condition is examined.
     * Otherwise sunny and cloudy codes use sunColor or cloudColor, and the rest read colors, so
     * condition 13 gives colors[13] and 99 falls back to colors[0].
     */
    @JvmStatic
    fun weatherColor(
        condition: Int,
        time: Int,
        additionInfo: WeatherInfo,
    ): Vector3 {
        return when (time) {
            259 -> toColor(0x1D212C)
            260 -> toColor(0x1D212C)
            else ->
                when {
                    isSunny(condition) ->
                        sunColor(time, additionInfo)
                    isCloudy(condition) ->
                        cloudColor(time, additionInfo)
                    else ->
                        colors[clampColorIndex(condition)]
                }
        }
    }

    /**
     * sunImages and cloudyImages hold five entries each, so DayTimeUtils.phaseIndex must return
     * 0..4 or these lookups throw ArrayIndexOutOfBoundsException.
     */
    @JvmStatic
    fun sunImage(time: Int) = sunImages[DayTimeUtils.phaseIndex(time)]

    /**
     * The last two slots share the night image.
     */
    val sunImages =
        arrayOf(
            "bg/img_sun_morning.jpg",
            "bg/img_sun_noon.jpg",
            "bg/img_sun_nightfall.jpg",
            "bg/img_sun_noon_night.jpg",
            "bg/img_sun_noon_night.jpg",
        )

    @JvmStatic
    fun cloudyImage(time: Int) = cloudyImages[DayTimeUtils.phaseIndex(time)]

    val cloudyImages =
        arrayOf(
            "bg/img_cloudy_morning.jpg",
            "bg/img_cloudy_noon.jpg",
            "bg/img_cloudy_nightfall.jpg",
            "bg/img_cloudy_noon_night.jpg",
            "bg/img_cloudy_noon_night.jpg",
        )

    /**
     * Time codes 0, 1 and 2 give the same light tint, and any other code gives white; each with
     * block evaluates to its hex literal.
     */
    @JvmStatic
    fun sunColor(time: Int, weatherInfo: WeatherInfo) =
        when (time) {
            1 -> toColor(0xDCE2F5)
            0 -> toColor(with(weatherInfo.dayTime) {0xDCE2F5})
            2 -> toColor(with(weatherInfo.nightTime) {0xDCE2F5})
            else -> toColor(0xFFFFFF)
        }

    /**
     * Same shape as sunColor, with the cloudy tint for codes 0 to 2.
     */
    @JvmStatic
    fun cloudColor(time: Int, weatherInfo: WeatherInfo) =
        when (time) {
            1 -> toColor(0xDBE7F5)
            0 -> toColor(with(weatherInfo.dayTime) {0xDBE7F5})
            2 -> toColor(with(weatherInfo.nightTime) {0xDBE7F5})
            else -> toColor(0xFFFFFF)
        }

    /**
     * Checked before isCloudy in both backgroundPath and weatherColor, so these four codes never
     * reach the per-condition tables.
     */
    @JvmStatic
    fun isSunny(weatherCondition: Int) =
        weatherCondition == 1
            || weatherCondition == 25
            || weatherCondition == 33
            || weatherCondition == 34

    /**
     * Ten codes routed to cloudyImages and cloudColor instead of the per-condition tables.
     */
    @JvmStatic
    fun isCloudy(weatherCondition: Int) =
        weatherCondition == 4
            || weatherCondition == 24
            || weatherCondition == 26
            || weatherCondition == 27
            || weatherCondition == 28
            || weatherCondition == 29
            || weatherCondition == 30
            || weatherCondition == 31
            || weatherCondition == 32
            || weatherCondition == 36

    /**
     * Delegates to DayCycle; nothing else in this object calls it.
     */
    @JvmStatic
    fun isDaytime(code: Int) = DayCycle.isDaytime(code)

    /** Slot of the fallback icon table: 0..2 day phases, 3 night, 4 dark mode. */
    @JvmStatic
    fun timeIndex(code: Int) = DayTimeUtils.phaseIndex(code)
}
