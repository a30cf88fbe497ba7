package app.util2

import android.content.Context
import com.lorlerio.dailyalert.App
import com.weather.forecast.dailyalert.R
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.ZonedDateTime
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Date/time helpers.
 *
 * The cached formatters are created lazily.
 */
object DateUtils {

    /**
     * XXX accepts offsets such as +02:00 or Z. A new parser each time, since one SimpleDateFormat
     * misreads dates parsed on several threads at once.
     */
    private val isoDateParser get() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US)
    val timeFormatter: Lazy<SimpleDateFormat> = lazy { SimpleDateFormat("hh:mm a", Locale.US) }

    /**
     * Returns 0 for null, empty or unparseable input, so 0 also signals failure.
     */
    fun parseToMillis(dateStr: String?): Long {
        if (dateStr.isNullOrEmpty()) return 0L
        return try {
            isoDateParser.parse(dateStr)?.time ?: 0L
        } catch (_: Exception) {
            0L
        }
    }

    /**
     * Uses the device time zone and default locale, e.g. 04/29.
     */
    fun formatMonthDay(timestampMs: Long): String =
        SimpleDateFormat("MM/dd").format(timestampMs)

    /**
     * Formats as "M/d, EEEE" in the device time zone.
     */
    fun formatDateLong(timestampMs: Long): String {
        // In the device zone and locale, e.g. "1/1, Thursday".
        return SimpleDateFormat("M/d, EEEE").format(Date(timestampMs))
    }

    /**
     * Formats as "HH:mm" or "hh:mm a" in [timezone] (the device zone when
     * [timezone] is null or empty).
     */
    fun formatTime(timestampMs: Long, timezone: String?, use24Hour: Boolean): String {
        val fmt = if (use24Hour)
            SimpleDateFormat("HH:mm", Locale.US)
        else
            SimpleDateFormat("hh:mm a", Locale.US)
        // TimeZone.getTimeZone resolves an unknown ID to GMT rather than throwing.
        fmt.timeZone = getTimeZone2(timezone)
        return fmt.format(Date(timestampMs))
    }

    /**
     * Current time as milliseconds since epoch, taken through [timezone].
     * Falls back to [System.currentTimeMillis] when that fails.
     */
    fun currentTimeIn(timezone: String?): Long {
        // The zone does not change the epoch value; it only has to resolve to a ZoneId.
        return try {
            ZonedDateTime.now(getTimeZone2(timezone).toZoneId())
                .toInstant()
                .toEpochMilli()
        } catch (_: Exception) {
            System.currentTimeMillis()
        }
    }

    private val monthNames = arrayListOf(
        R.string.wetter_desktop_txt_jan,
        R.string.wetter_desktop_txt_feb,
        R.string.wetter_desktop_txt_mar,
        R.string.wetter_desktop_txt_apr,
        R.string.wetter_desktop_txt_may,
        R.string.wetter_desktop_txt_jun,
        R.string.wetter_desktop_txt_july,
        R.string.wetter_desktop_txt_aug,
        R.string.wetter_desktop_txt_sep,
        R.string.wetter_desktop_txt_otc,
        R.string.wetter_desktop_txt_nov,
        R.string.wetter_desktop_txt_dec
    )

    fun formatMonthDayLocalized(timestampMs: Long): String {
        val cal = Calendar.getInstance()
        cal.timeInMillis = timestampMs
        // Calendar.MONTH is 0-based, matching the January-first order of monthNames.
        val monthIdx = cal.get(Calendar.MONTH).coerceIn(0, 11)
        val day = cal.get(Calendar.DAY_OF_MONTH)
        return App.appContext.getString(monthNames[monthIdx], day)
    }

    fun getHourOfDay(timestampMs: Long, timezone: String?): Int {
        if (!timezone.isNullOrEmpty()) {
            val tz = Calendar.getInstance(TimeZone.getTimeZone(timezone))
            tz.timeInMillis = timestampMs
            return tz.get(Calendar.HOUR_OF_DAY)
        }
        val cal = Calendar.getInstance()
        cal.timeInMillis = timestampMs
        return cal.get(Calendar.HOUR_OF_DAY)
    }

    fun minutesOfDay(timestampMs: Long): Int {
        val cal = Calendar.getInstance()
        cal.timeInMillis = timestampMs
        // Device zone; 14:05 gives 845, and results range from 0 to 1439.
        return cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE)
    }

    fun startOfDay(timestampMs: Long): Long {
        val cal = Calendar.getInstance()
        cal.timeInMillis = timestampMs
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        return cal.timeInMillis
    }

    fun getTimeZone2(timezone: String?): TimeZone =
        if (!timezone.isNullOrEmpty()) TimeZone.getTimeZone(timezone)
        else TimeZone.getDefault()

    fun getWeekdayName(timestampMs: Long, context: Context): String {
        val cal = Calendar.getInstance()
        cal.timeInMillis = timestampMs
        val res = context.resources
        // DAY_OF_WEEK is always 1 to 7, so else only completes the when.
        return when (cal.get(Calendar.DAY_OF_WEEK)) {
            Calendar.SUNDAY -> res.getString(R.string.wetter_home_txt_sunday)
            Calendar.MONDAY -> res.getString(R.string.wetter_home_txt_monday)
            Calendar.TUESDAY -> res.getString(R.string.wetter_home_txt_tuesday)
            Calendar.WEDNESDAY -> res.getString(R.string.wetter_home_txt_wednesday)
            Calendar.THURSDAY -> res.getString(R.string.wetter_home_txt_thursday)
            Calendar.FRIDAY -> res.getString(R.string.wetter_home_txt_friday)
            Calendar.SATURDAY -> res.getString(R.string.wetter_home_txt_saturday)
            else -> ""
        }
    }

    /**
     * Returns the calendar date immediately before [ymd] ("yyyy-MM-dd"), or
     * empty string if [ymd] is malformed.
     */
    fun previousDay(ymd: String): String = try {
        // LocalDate handles month, year and leap-year rollover.
        LocalDate.parse(ymd).minusDays(1).toString()
    } catch (_: Exception) {
        ""
    }

    /**
     * Compares calendar fields in the device zone, so 23:30 and 00:30 the next day differ.
     */
    fun isSameDay(a: Long, b: Long): Boolean {
        val ca = Calendar.getInstance().apply { timeInMillis = a }
        val cb = Calendar.getInstance().apply { timeInMillis = b }
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR) &&
            ca.get(Calendar.MONTH) == cb.get(Calendar.MONTH) &&
            ca.get(Calendar.DAY_OF_MONTH) == cb.get(Calendar.DAY_OF_MONTH)
    }

    /**
     * Parses an ISO-8601 instant like "2026-04-29T02:00:00Z" and converts it
     * through its local date-time in [timezone]. Returns epoch millis, or 0
     * when either argument is empty or parsing fails.
     */
    fun parseInstantInZone(isoInstant: String?, timezone: String?): Long {
        if (isoInstant.isNullOrEmpty() || timezone.isNullOrEmpty()) return 0L
        return try {
            val instant = Instant.parse(isoInstant)
            val zone = getTimeZone2(timezone).toZoneId()
            // The round trip returns the same instant except in a DST overlap, where atZone picks
            // the earlier offset.
            instant.atZone(zone).toLocalDateTime().atZone(zone).toInstant().toEpochMilli()
        } catch (_: Exception) {
            0L
        }
    }
}
