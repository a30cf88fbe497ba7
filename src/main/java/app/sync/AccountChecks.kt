package app.sync

import app.config.FeatureFlags
import app.util2.DateUtils

/** Whether the remote-config switch [key] is on (see [FeatureFlags.isEnabled]). */
fun FeatureFlags.isValid(key: String): Boolean = isEnabled(key)

/** True when this time and [other] fall on the same local day. */
fun Long.isSameDayAs(other: Long): Boolean = DateUtils.isSameDay(this, other)
