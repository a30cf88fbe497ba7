package data

/** The wall clock the analytics stamp events with, in epoch milliseconds. */
object Clock {
    @JvmStatic
    fun now(): Long = System.currentTimeMillis()
}
