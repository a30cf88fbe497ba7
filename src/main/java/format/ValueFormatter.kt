package format

/** Turns a value into the text shown for it. */
interface ValueFormatter {
    fun format(value: Any?): String
}
