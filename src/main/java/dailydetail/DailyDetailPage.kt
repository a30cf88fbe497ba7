/*
 * Holds the texts, icon, metric rows and sunrise and sunset times shown on one day's detail page.
 */
package dailydetail

import app.weather.daily.DailyDetailMetricRow

data class DailyDetailPage(
    val date: String,
    val week: String,
    val tempRange: String,
    val iconRes: Int,
    val weatherDesc: String,
    val metrics: List<DailyDetailMetricRow>,
    val sunriseTime: String,
    val sunsetTime: String
)
