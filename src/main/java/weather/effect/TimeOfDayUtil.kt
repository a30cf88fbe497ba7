/*
 * Converts a timestamp into minutes since midnight at a target hour offset. minuteOfDay shifts the
 * calendar's hour by the gap between that offset and the device zone's raw offset, then adds the
 * minutes; a time of zero or below gives 0.
 */
package weather.effect

import java.util.Calendar
import kotlin.math.abs

object TimeOfDayUtil {

    fun minuteOfDay(
        calendar: Calendar,
        timeMillis: Long,
        hourOffset: Float
    ): Int {
        calendar.timeInMillis = timeMillis
        return if (calendar.getTimeInMillis() <= 0) 0 else {
            shiftedHour(calendar[Calendar.HOUR_OF_DAY], hourOffset) * 60 + calendar[Calendar.MINUTE]
        }
    }

    // Moves the hour from the device time zone into the given hour offset, wrapped to 0..23
    fun shiftedHour(hour: Int, hourOffset: Float): Int {
        // For hour 23, offset 8 and device offset 5.5, 8 − 5.5 truncates to 2, so (23 + 2) % 24
        // gives 1; the half hour is dropped.
        val shiftedHour = (hour + (hourOffset - timeZoneOffset()).toInt()) % 24
        return if (shiftedHour >= 0) shiftedHour else shiftedHour + 24
    }

    fun timeZoneOffset(): Float {
        val rawOffsetMinutes = (Calendar.getInstance().timeZone.rawOffset / (60_000L)).toInt()
        val hours = abs(rawOffsetMinutes) / 60
        val minutes = abs(rawOffsetMinutes) % 60
        return if (rawOffsetMinutes < 0) -(hours + minutes / 60f)
        else hours + minutes / 60f
    }

}
