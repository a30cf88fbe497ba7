package com.weather.effect.api.model

/**
 * The weather a page shows; [id] is the effect engine's condition code (the index of its
 * background, tint and icon tables).
 */
enum class WeatherType(val id: Int) {
    EMPTY(0),
    CLEAR(1),
    MOSTLY_CLEAR(25),
    PARTLY_CLEAR(34),
    MOSTLY_CLOUDY(4),
    CLOUDY(5),
    PARTLY_CLOUDY(32),
    RAIN_HEAVY(8),
    RAIN(7),
    RAIN_LIGHT(6),
    FREEZING_RAIN_HEAVY(22),
    FREEZING_RAIN(21),
    FREEZING_RAIN_LIGHT(17),
    FREEZING_DRIZZLE(17),
    DRIZZLE(6),
    WINDY(36),
    SNOW_HEAVY(12),
    SNOW(11),
    SNOW_LIGHT(10),
    FLURRIES(10),
    TSTORM(9),
    ICE(35),
    ICE_PELLETS(2),
    ICE_PELLETS_HEAVY(2),
    FOG_LIGHT(33),
    FOG(13),
    COLD(35),
    PARTLY_CLOUDY_SHOWERS_LIGHT(26),
    CLOUDY_SHOWERS(27),
    CLOUDY_SNOW(29),
    PARTLY_CLOUDY_TSTORM(30),
    MOSTLY_CLEAR_SHOWERS2_LIGHT(31),
    MOSTLY_CLEAR_FOG(33),
    SANDCAST(14),
    STORM(20)
}
