package app.function

/** The one-argument mapping callback (androidx.arch.core Function) that AppLovin's list helpers take. */
typealias Mapper = androidx.arch.core.util.Function<Any, Any?>
