package app.city.forecast

import app.util2.DateUtils
import java.text.SimpleDateFormat
import java.util.Locale

/** The day key ("yyyy-MM-dd", device zone) the air entries are bucketed by. */
@JvmField
val isoDayFormat: Lazy<SimpleDateFormat> = lazy { SimpleDateFormat("yyyy-MM-dd", Locale.US) }

/** The day-key formatter under the name the air code reads it by (DateUtils keeps its own parser private). */
val DateUtils.isoDateParser: Lazy<SimpleDateFormat> get() = isoDayFormat
