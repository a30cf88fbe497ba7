package app.weather.daily

/**
 * 表示某一天的天气摘要
 *
 * @param date    日期
 * @param week    星期几
 * @param tempRange 温度范围
 * @param dayIndex 天气图标
 * @param weatherDesc 天气简要描述
 */
class DailyWeatherSummary(
    val date: String,
    val week: String,
    val tempRange: String,
    val dayIndex: Int,
    val weatherDesc: String,
    val items: List<*>
)
