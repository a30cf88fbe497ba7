package app.util.collect

/** The state error of the collection and binder helpers. */
typealias IllegalStateError = IllegalStateException
