package app.checks

object Checks {
    /** Null check on a value read just before an unreachable call: a null [value] throws NullPointerException. */
    @JvmStatic
    fun fail(value: Any?) {
        if (value == null) throw NullPointerException()
    }
}
