package app.flow2

/** A suspend block that yields one value. */
typealias SuspendAction = suspend () -> Any?
