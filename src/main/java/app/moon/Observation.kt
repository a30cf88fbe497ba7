package app.moon

/** The moon phase ([moonPhase], 0 to 1) of the day starting at [time] (ms). */
data class Observation(val time: Long, val moonPhase: Double)
