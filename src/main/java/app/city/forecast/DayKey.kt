package app.city.forecast

import app.util2.DateUtils
import java.text.SimpleDateFormat
import java.util.Locale

/** The day key ("yyyy-MM-dd", device zone) the air entries are bucketed by. */
@JvmField
val isoDayFormat: Lazy<SimpleDateFormat> = lazy { SimpleDateFormat("yyyy-MM-dd", Locale.US) }

/** The day-key formatter under the name the air code reads it by (DateUtils keeps its own parser private). */
val DateUtils.isoDateParser: Lazy<SimpleDateFormat> get() = isoDayFormat

/** Millis of a day key (start of that day, device zone); 0 for an empty or unparseable key. */
fun parseDayKey(key: String?): Long = try { isoDayFormat.value.parse(key ?: "")?.time ?: 0L } catch (_: Exception) { 0L }
