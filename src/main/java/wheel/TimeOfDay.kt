package wheel

/** A time of day, [hour] 0..23. */
data class TimeOfDay(val hour: Int, val minute: Int, val second: Int) {
    /** Minutes since midnight. */
    fun toMinutes(): Int = hour * 60 + minute

    companion object {
        @JvmStatic
        fun of(hour: Int, minute: Int, second: Int) = TimeOfDay(hour, minute, second)
    }
}
