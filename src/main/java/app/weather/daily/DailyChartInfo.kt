package app.weather.daily

/**
 * 每日预报的图表汇总信息。
 *
 * @property minTemp 最低温度
 * @property maxTemp 最高温度
 * @property dailyRainNum 全天累计降水文案
 * @property dailyItemList 逐日预报列表
 */
class DailyChartInfo(
    val dailyRainNum: String,
    val dailyItemList: List<DailyWeatherItem>,
    val minTemp: String,
    val maxTemp: String?
)
