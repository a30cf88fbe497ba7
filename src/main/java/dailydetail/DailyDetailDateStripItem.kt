/*
 * Holds one entry of the daily date strip: weekday label, date text and icon resource.
 */
package dailydetail

data class DailyDetailDateStripItem(
    val week: String,
    val date: String,
    val iconRes: Int
)
