package error

/** A network error: its code and message. */
class ErrorInfo(@JvmField val code: Int, @JvmField val message: Any?)
