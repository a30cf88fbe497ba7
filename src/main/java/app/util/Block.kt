package app.util

/** A unit of work with no arguments and no result. */
fun interface Block {
    fun run()
}
