package app.time

/** The wall clock in epoch milliseconds. */
object Clock {
    @JvmStatic
    fun now(): Long = System.currentTimeMillis()
}

typealias AppClock = Clock
