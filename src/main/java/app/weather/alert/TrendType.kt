package app.weather.alert

/** How the rain changes from this hour to the next one (RainPushTask). */
enum class TrendType { LIGHT_TO_HEAVY, HEAVY_TO_LIGHT, NONE_TO_HEAVY, NONE_TO_RAIN }
