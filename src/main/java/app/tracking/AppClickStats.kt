package app.tracking

import app.stats.logStatEvent

/** Logs a stat event with its (name, value) parameters, values as text. */
fun staticAppClickStats(event: String, vararg params: Pair<String, Any?>) =
    logStatEvent(event, if (params.isEmpty()) null else params.associate { (k, v) -> k to v.toString() })
