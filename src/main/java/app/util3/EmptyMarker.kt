package app.util3

/** Marks a JSON path level that holds no key yet; the path printer skips it. */
object EmptyMarker {
    val instance: EmptyMarker get() = this
}
