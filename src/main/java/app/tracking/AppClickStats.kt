package app.tracking

import app.stats.logStatEvent

/** Logs a stat event with its (name, value) parameters. */
fun staticAppClickStats(event: String, vararg params: Pair<String, String>) =
    logStatEvent(event, if (params.isEmpty()) null else mapOf(*params))
